/*
 * Drives MenuBar inside real Robolectric activities. The entry for the hosting activity must show
 * as pressed and not react, while in any other activity its icon starts that activity with
 * FLAG_ACTIVITY_CLEAR_TOP. It also checks the static helpers that build a table row and create an
 * object from a class name.
 */
package com.dalvivan.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dalvivan.menfashion.CategoryListActivity;
import com.dalvivan.menfashion.MenuGridActivity;
import com.dalvivan.menfashion.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuBarTest {

	/**
	 * Builds a bar with no attributes, makes it the host's whole content and returns the first
	 * entry's icon; it fails unless the menu has exactly one entry.
	 */
	private static ImageView firstIcon(Activity host) {
		MenuBar bar = new MenuBar(host, null);
		host.setContentView(bar);
		assertEquals(1, bar.getMenulist().size());
		return (ImageView) ((LinearLayout) bar.findViewById(R.id.menu_icons)).getChildAt(0)
				.findViewById(R.id.menuImage);
	}

	@Test
	public void hostingActivityEntryIsPressedAndOthersStartTheirActivity() {
		ImageView home = firstIcon(Robolectric.setupActivity(MenuGridActivity.class));
		assertTrue(home.isPressed());
		assertFalse(home.isClickable());

		Intent images = new Intent().putExtra("com.nostra13.example.universalimageloader.IMAGES",
				new String[] { "a" });
		Activity other = Robolectric.buildActivity(CategoryListActivity.class, images).setup().get();
		ImageView icon = firstIcon(other);
		assertFalse(icon.isPressed());
		icon.performClick();
		Intent started = shadowOf(other).getNextStartedActivity();
		assertEquals(MenuGridActivity.class.getName(), started.getComponent().getClassName());
		// Masks the flags so that only the clear-top bit is compared and other flags may also be
		// set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Test
	public void createRowAndNewInstance() throws Exception {
		TableRow row = MenuBar.createRow(R.drawable.logo, "Home",
				Robolectric.setupActivity(MenuGridActivity.class));
		assertTrue(row.getChildAt(0) instanceof ImageView);
		assertEquals("Home", ((TextView) row.getChildAt(1)).getText().toString());
		assertEquals(TableRow.LayoutParams.WRAP_CONTENT, row.getChildAt(1).getLayoutParams().width);

		// Expects newInstance to build an ArrayList from its name and return it as a List.
		Object list = MenuBar.newInstance(List.class, ArrayList.class.getName());
		assertTrue(list instanceof ArrayList);
	}
}
