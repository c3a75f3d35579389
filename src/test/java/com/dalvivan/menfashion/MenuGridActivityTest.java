/*
 * Checks MenuGridActivity: its six tiles and how it applies remote settings, the toast when there
 * is no network, the season tiles that open a grid for one designer of the season, the favorites
 * tiles, and back. Remote settings come in through the appbrain.baseurl and appbrain.air_frequency
 * system properties, which clearSettings removes after each test so that none leaks into the next.
 * Tests that reach the photo server idle the main looper before reading the started intent.
 */
package com.dalvivan.menfashion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.dalvivan.menfashion.utils.FavoritesDatasource;

import gr.isystem.utils.UrlHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuGridActivityTest {

	private static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";

	@Rule
	public PhotoServerRule server = new PhotoServerRule();

	@After
	public void clearSettings() {
		System.clearProperty("appbrain.baseurl");
		System.clearProperty("appbrain.air_frequency");
	}

	@Test
	public void startShowsSixTilesAndAppliesTheRemoteSettings() {
		System.setProperty("appbrain.baseurl", "http://remote-host.example/");
		System.setProperty("appbrain.air_frequency", "7");
		GridView grid = Robolectric.setupActivity(MenuGridActivity.class).findViewById(R.id.gridview);

		int[] tiles = new int[grid.getAdapter().getCount()];
		for (int i = 0; i < tiles.length; i++) {
			// Collects the resource id that each tile's drawable was created from, in grid order.
			tiles[i] = shadowOf(((ImageView) grid.getChildAt(i)).getDrawable()).getCreatedFromResId();
		}
		assertArrayEquals(new int[] { R.drawable.spring, R.drawable.spring2013, R.drawable.fall2012,
				R.drawable.fall, R.drawable.favorites, R.drawable.favorite }, tiles);
		// baseurl is copied into HomeActivity.BASE_URL, and air_frequency, parsed as a number,
		// into ImageGridActivity.frequency.
		assertEquals("http://remote-host.example/", HomeActivity.BASE_URL);
		assertEquals(7, ImageGridActivity.frequency);

		// The stored base URL outlives the setting; a setting that is not a number is ignored.
		HomeActivity.BASE_URL = "http://other.example/";
		System.clearProperty("appbrain.baseurl");
		System.setProperty("appbrain.air_frequency", "often");
		Robolectric.setupActivity(MenuGridActivity.class);
		// Writing BASE_URL directly does not stick, because the second start puts back the value
		// received first.
		assertEquals("http://remote-host.example/", HomeActivity.BASE_URL);
		assertEquals(7, ImageGridActivity.frequency);
	}

	@Test
	public void startWithoutNetworkAsksForIt() {
		PhotoServerRule.noNetwork();
		MenuGridActivity activity = Robolectric.setupActivity(MenuGridActivity.class);
		assertEquals("Please connect to the internet", ShadowToast.getTextOfLatestToast());

		((GridView) activity.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void seasonTilesOpenTheGridOfARandomDesigner() throws Exception {
		// Pairs of tile position and season: tile 0 is SPRING2014 and tile 2 is FALL2013.
		for (String[] season : new String[][] { { "0", "SPRING2014" }, { "2", "FALL2013" } }) {
			MenuGridActivity activity = Robolectric.setupActivity(MenuGridActivity.class);
			List<String> designers = new ArrayList<String>();
			BufferedReader in = new BufferedReader(new InputStreamReader(
					activity.getAssets().open(season[1] + ".txt")));
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				designers.add(line);
				// Every designer gets b.jpg and a.jpg, in that order, under thumbs.
				server.files("apps/menfashion/" + season[1] + "/" + line + "/thumbs", "b.jpg", "a.jpg");
			}

			((GridView) activity.findViewById(R.id.gridview)).performItemClick(null,
					Integer.parseInt(season[0]), 0);
			shadowOf(Looper.getMainLooper()).idle();

			Intent grid = shadowOf(activity).getNextStartedActivity();
			assertEquals(ImageGridActivity.class.getName(), grid.getComponent().getClassName());
			assertEquals(designers, Arrays.asList(grid.getStringArrayExtra("designers")));
			assertEquals(season[1], grid.getStringExtra("period"));
			String slides = HomeActivity.BASE_URL + "apps/menfashion/" + season[1] + "/"
					+ UrlHelper.encodeUrl(designers.get(grid.getIntExtra("index", -1)))
					+ "/slides/";
			// Expected as a.jpg then b.jpg, the reverse of the order in which they were listed.
			assertArrayEquals(new String[] { slides + "a.jpg", slides + "b.jpg" },
					grid.getStringArrayExtra(IMAGES));
		}
	}

	@Test
	public void seasonTileWithTheServerUnreachableShowsTheError() {
		// Stopping the server makes the fetch fail, which must end in the error toast with no
		// activity started.
		server.server.stop(0);
		MenuGridActivity activity = Robolectric.setupActivity(MenuGridActivity.class);
		((GridView) activity.findViewById(R.id.gridview)).performItemClick(null, 2, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("An unexpected error occured, please try later", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void favoritesTileOpensTheViewerOnTheFavorites() {
		MenuGridActivity activity = Robolectric.setupActivity(MenuGridActivity.class);
		GridView grid = activity.findViewById(R.id.gridview);
		// Tile 4 with an empty table gives the toast.
		grid.performItemClick(null, 4, 0);
		assertEquals("You don't have any favorites", ShadowToast.getTextOfLatestToast());

		FavoritesDatasource datasource = new FavoritesDatasource(activity);
		datasource.open();
		datasource.createFavorite("http://host.example/1.jpg", "One");
		datasource.createFavorite("http://host.example/2.jpg", "Two");
		datasource.close();
		// Tile 5 also opens the favorites once two rows exist; they come back in insertion order
		// with their descriptions.
		grid.performItemClick(null, 5, 0);

		Intent viewer = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
		assertArrayEquals(new String[] { "http://host.example/1.jpg", "http://host.example/2.jpg" },
				viewer.getStringArrayExtra(IMAGES));
		assertArrayEquals(new String[] { "One", "Two" }, viewer.getStringArrayExtra("descriptions"));
	}

	@Test
	public void backAsksForAnInterstitialAndCloses() {
		MenuGridActivity activity = Robolectric.setupActivity(MenuGridActivity.class);
		activity.onBackPressed();
		// Back asks for maybeShowInterstitial once, and then the activity finishes.
		assertEquals(1, PhotoServerRule.adCalls("maybeShowInterstitial"));
		assertTrue(activity.isFinishing());
	}
}
