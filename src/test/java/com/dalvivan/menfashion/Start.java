/*
 * Launches the activity that the manifest marks as the launcher, lets the main looper settle, then
 * prints the title and the tree of visible views, with their texts and image resource names, to
 * standard output. If a toast was shown, its text is printed too. Nothing is asserted; the test
 * only reports what the screen shows.
 */
package com.dalvivan.menfashion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric, its host here: launches the manifest's LAUNCHER activity and
 * prints what its screen shows. Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The launch intent names the launcher activity's class; asSubclass throws
		// ClassCastException if that class is not an Activity.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Idling runs work the activity posted during setup, so the printed screen includes its
		// results.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + launcher.getSimpleName() + ": " + activity.getTitle());
		print(activity.getWindow().getDecorView(), "");
		// ShadowToast holds the last toast shown in this test, or null when there was none.
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	/**
	 * Walks the tree depth first, indenting each level two more spaces: a TextView shows its text
	 * in quotes, and an ImageView shows the resource entry name of its drawable.
	 */
	private static void print(View view, String indent) {
		String shows = "";
		if (view instanceof TextView) {
			shows = " \"" + ((TextView) view).getText() + "\"";
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			// This is the resource id the shadowed drawable was loaded from.
			int id = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
			shows = " " + view.getResources().getResourceEntryName(id);
		}
		// Only VISIBLE views are printed, but the recursion below still visits the children of a
		// hidden group and prints those that are themselves VISIBLE.
		if (view.getVisibility() == View.VISIBLE) {
			System.out.println(indent + view.getClass().getSimpleName() + shows);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
