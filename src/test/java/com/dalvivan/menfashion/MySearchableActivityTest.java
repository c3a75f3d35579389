/*
 * Drives MySearchableActivity through ACTION_SEARCH intents under Robolectric, while
 * PhotoServerRule serves a temporary gallery folder per test. The first test checks the painter
 * list built from a query, then taps rows and inspects the intent the tap starts, with the
 * thumbnail URLs in it. The second test checks the dialog text for a query that is too short and
 * for one that matches nothing.
 */
package com.dalvivan.menfashion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;

import greendroid.widget.item.TextItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MySearchableActivityTest {

	/**
	 * JUnit makes a new test instance per test, so each test gets its own server, temporary folder
	 * and proxy properties, all undone in after().
	 */
	@Rule
	public PhotoServerRule server = new PhotoServerRule();

	/**
	 * setup() takes the activity through create, start, resume and visible before returning it.
	 */
	private MySearchableActivity search(String query) {
		Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
		return Robolectric.buildActivity(MySearchableActivity.class, intent).setup().get();
	}

	/**
	 * This is the message of whichever AlertDialog was shown last in this test, so each check must
	 * come right after the search that raises its dialog.
	 */
	private static String latestDialog() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void matchingPaintersAreListedAndATapOpensTheirThumbs() throws Exception {
		// The names are given out of order; the grid check below expects t1 before t2, which the
		// server's sorted listing gives.
		server.files("apps/painters/Vincent van Gogh/thumbs", "t2.jpg", "t1.jpg");
		// The mixed case "vAN" is expected to match both names that contain "van", so the test
		// expects matching to ignore case.
		MySearchableActivity activity = search("vAN");
		ListAdapter painters = activity.getListView().getAdapter();
		assertEquals(2, painters.getCount());
		assertEquals("Rembrandt van Rijn", ((TextItem) painters.getItem(0)).text);
		assertEquals("Vincent van Gogh", ((TextItem) painters.getItem(1)).text);

		shadowOf(activity.getListView()).performItemClick(1);
		// Idling the main looper lets the work behind the click finish before the started activity
		// is read; AsyncTasks run inline under the rule.
		shadowOf(Looper.getMainLooper()).idle();
		Intent grid = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImageGridActivity.class.getName(), grid.getComponent().getClassName());
		// The space in the folder name is expected as %20, and the trailing slash lets each file
		// name be appended directly.
		String thumbs = HomeActivity.BASE_URL + "Vincent%20van%20Gogh/thumbs/";
		assertArrayEquals(new String[] { thumbs + "t1.jpg", thumbs + "t2.jpg" },
				grid.getStringArrayExtra("com.nostra13.example.universalimageloader.IMAGES"));
		assertEquals("Vincent van Gogh", grid.getStringExtra("painter"));

		// A painter folder with no listing opens no grid.
		shadowOf(activity.getListView()).performItemClick(0);
		// The server finds no folder for this painter, so list.php answers an empty body and no
		// activity is expected.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void shortOrUnmatchedQueriesGiveTheirDialogs() {
		// Two characters fall short of the three-character minimum the dialog states.
		search("Mo");
		assertEquals("Please search with a word with at least 3 characters", latestDialog());
		// Long enough, but expected to match no painter.
		search("Warhol");
		assertEquals("No Painters found", latestDialog());
	}
}
