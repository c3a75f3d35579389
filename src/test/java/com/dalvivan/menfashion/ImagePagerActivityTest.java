/*
 * Opens ImagePagerActivity on three fixed URLs and checks the start position, the wrap-around to
 * the first image, the title taken from the descriptions, and the favorites the star writes. view
 * idles the main looper after setup so that the Gallery's selection callback has run and set the
 * title.
 */
package com.dalvivan.menfashion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Gallery;

import com.dalvivan.menfashion.beans.Favorite;
import com.dalvivan.menfashion.utils.FavoritesDatasource;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {

	private static final String[] URLS = { "http://host.example/1.jpg", "http://host.example/2.jpg",
			"http://host.example/3.jpg" };

	private static ImagePagerActivity view(int position, String[] descriptions) {
		Intent intent = new Intent()
				.putExtra("com.nostra13.example.universalimageloader.IMAGES", URLS)
				.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", position)
				.putExtra("descriptions", descriptions).putExtra("designer", "Gucci");
		ImagePagerActivity activity = Robolectric.buildActivity(ImagePagerActivity.class, intent)
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void viewerShowsTheImageAtThePositionAndTheStarAddsIt() {
		ImagePagerActivity activity = view(2, new String[] { "One", "Two", "Three" });
		Gallery gallery = activity.findViewById(R.id.gallery);
		assertEquals(URLS[2], PhotoServerRule.loadingUrl(gallery.getSelectedView()));
		assertEquals("Three", activity.getTitle());

		// One step past the last image wraps to the first, because the selection sits inside a
		// long run of repeated rounds.
		gallery.setSelection(gallery.getSelectedItemPosition() + 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(URLS[0], PhotoServerRule.loadingUrl(gallery.getSelectedView()));
		assertEquals("One", activity.getTitle());

		shadowOf(activity).clickMenuItem(0);
		assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void favoritesAddedFromTheViewerAreKeptInOrder() {
		// With null descriptions, both favorites get the designer, Gucci, as their text; position
		// 1 is saved before 0 and must be read back in that order.
		shadowOf(view(1, null)).clickMenuItem(0);
		shadowOf(view(0, null)).clickMenuItem(0);

		// Any activity context reaches the same favorites.db.
		FavoritesDatasource datasource = new FavoritesDatasource(Robolectric.setupActivity(MenuGridActivity.class));
		datasource.open();
		List<Favorite> favorites = datasource.getAllFavorites();
		datasource.close();
		assertEquals(2, favorites.size());
		assertEquals(URLS[1] + " Gucci", favorites.get(0).getUrl() + " " + favorites.get(0).getDescr());
		assertEquals(URLS[0] + " Gucci", favorites.get(1).getUrl() + " " + favorites.get(1).getDescr());
	}
}
