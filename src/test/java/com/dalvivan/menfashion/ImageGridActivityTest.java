/*
 * Starts ImageGridActivity with three fixed URLs and checks how it picks its title, its grid
 * cells, the extras it passes to ImagePagerActivity, the interstitial count and the designers
 * action. Every start goes through open, which always adds the IMAGES extra.
 */
package com.dalvivan.menfashion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageGridActivityTest {

	private static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
	private static final String[] URLS = { "http://host.example/1.jpg", "http://host.example/2.jpg",
			"http://host.example/3.jpg" };

	private static ImageGridActivity open(Intent intent) {
		return Robolectric.buildActivity(ImageGridActivity.class, intent.putExtra(IMAGES, URLS))
				.setup().get();
	}

	@Test
	public void gridShowsTheImagesAndATapOpensTheViewerThere() {
		String[] descriptions = { "One", "Two", "Three" };
		// Only painter is given, so the title falls back to it, and it travels on as the designer
		// extra.
		ImageGridActivity activity = open(new Intent().putExtra("painter", "Monet")
				.putExtra("descriptions", descriptions));
		GridView grid = activity.findViewById(R.id.gridview);
		assertEquals("Monet", activity.getTitle());
		assertEquals(URLS.length, grid.getAdapter().getCount());
		for (int i = 0; i < URLS.length; i++) {
			// A null convertView makes getView inflate a new cell every time.
			assertEquals(URLS[i], PhotoServerRule.loadingUrl(grid.getAdapter().getView(i, null, grid)));
		}

		grid.performItemClick(null, 1, 1);
		Intent viewer = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
		assertArrayEquals(URLS, viewer.getStringArrayExtra(IMAGES));
		assertEquals(1, viewer.getIntExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", -1));
		assertArrayEquals(descriptions, viewer.getStringArrayExtra("descriptions"));
		assertEquals("Monet", viewer.getStringExtra("designer"));
	}

	@Test
	public void everyFrequencyThGridAsksForAnInterstitial() {
		// frequency is static, so the value set here holds for every later grid in the run.
		ImageGridActivity.frequency = 3;
		for (int i = 0; i < 6; i++) {
			open(new Intent());
		}
		// Six opens at every third gives two calls, from the 3rd and the 6th.
		assertEquals(2, PhotoServerRule.adCalls("showInterstitial"));
	}

	@Test
	public void designersActionOpensTheDesignerList() {
		String[] designers = { "Armani", "Gucci" };
		ImageGridActivity activity = open(new Intent().putExtra("designers", designers)
				.putExtra("period", "SPRING2014").putExtra("index", 1));
		// There is no designer or painter extra, so designers[1] gives Gucci.
		assertEquals("Gucci", activity.getTitle());

		// Item 0 is the List item, added because designers were sent.
		shadowOf(activity).clickMenuItem(0);
		Intent list = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), list.getComponent().getClassName());
		assertArrayEquals(designers, list.getStringArrayExtra("designers"));
		assertEquals("SPRING2014", list.getStringExtra("period"));
	}
}
