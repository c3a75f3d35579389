/*
 * Checks that CategoryListActivity cuts a long IMAGES array into galleries of at most 90, that
 * each gallery opens ImageGridActivity with its own slice, and that a tap without a network shows
 * a dialog instead.
 */
package com.dalvivan.menfashion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;

import greendroid.widget.item.ThumbnailItem;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CategoryListActivityTest {

	private static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";

	@Test
	public void longListIsSplitIntoGalleriesOf90() {
		String[] urls = new String[200];
		for (int i = 0; i < urls.length; i++) {
			urls[i] = "img" + i;
		}
		Intent intent = new Intent().putExtra(IMAGES, urls).putExtra("title", "Galleries");
		CategoryListActivity activity = Robolectric
				.buildActivity(CategoryListActivity.class, intent).setup().get();
		ListAdapter galleries = activity.getListView().getAdapter();
		assertEquals("Galleries", activity.getTitle());
		// 200 URLs split as 90 + 90 + 20, which gives three items with 20 photos in the last.
		assertEquals(3, galleries.getCount());
		ThumbnailItem first = (ThumbnailItem) galleries.getItem(0);
		ThumbnailItem last = (ThumbnailItem) galleries.getItem(2);
		assertEquals("Gallery 1 90 Photos", first.text + " " + first.subtitle);
		assertEquals("Gallery 3 20 Photos", last.text + " " + last.subtitle);

		shadowOf(activity.getListView()).performItemClick(2);
		Intent grid = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImageGridActivity.class.getName(), grid.getComponent().getClassName());
		// The third gallery gets indices 180 to 199, since copyOfRange leaves out its end index,
		// 200.
		assertArrayEquals(Arrays.copyOfRange(urls, 180, 200), grid.getStringArrayExtra(IMAGES));

		// The network goes off after the activity is up; the tap on gallery 1 must then show the
		// dialog and start nothing.
		PhotoServerRule.noNetwork();
		shadowOf(activity.getListView()).performItemClick(0);
		assertEquals("You will need internet for this",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}
}
