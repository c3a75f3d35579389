/*
 * Starts HomeActivity with three designers and a period, then checks what a tap on a designer
 * does. With files on the photo server it opens ImageGridActivity on that designer's slides; with
 * the server stopped it shows an error toast; without a network it shows a dialog. Other tests
 * cover the list's fast-scroll sections and the three options menu items for search, favorites and
 * the interstitial. Taps that fetch data are followed by idling the main looper, because the
 * result is expected to arrive there later.
 */
package com.dalvivan.menfashion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.dalvivan.menfashion.utils.FavoritesDatasource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * Initials A, D and Z, plus a name with a space and an ampersand to exercise URL encoding.
	 */
	private static final String[] DESIGNERS = { "Armani", "Dolce & Gabbana", "Zegna" };

	@Rule
	public PhotoServerRule server = new PhotoServerRule();

	private HomeActivity start() {
		Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("designers", DESIGNERS)
				.putExtra("period", "FALL2013");
		return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
	}

	@Test
	public void designerTapOpensTheGridOnItsSlides() throws Exception {
		// The files are listed under thumbs, yet the expected URLs point at slides, with the
		// designer encoded: Dolce & Gabbana becomes Dolce%20%26%20Gabbana.
		server.files("apps/menfashion/FALL2013/Dolce & Gabbana/thumbs", "1.jpg", "2.jpg");
		HomeActivity activity = start();
		shadowOf(activity.getListView()).performItemClick(1);
		shadowOf(Looper.getMainLooper()).idle();

		Intent grid = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImageGridActivity.class.getName(), grid.getComponent().getClassName());
		String slides = HomeActivity.BASE_URL + "apps/menfashion/FALL2013/Dolce%20%26%20Gabbana/slides/";
		assertArrayEquals(new String[] { slides + "1.jpg", slides + "2.jpg" },
				grid.getStringArrayExtra("com.nostra13.example.universalimageloader.IMAGES"));
		assertArrayEquals(DESIGNERS, grid.getStringArrayExtra("designers"));
		assertEquals("FALL2013", grid.getStringExtra("period"));
		// index is the tapped list position, 1, which the grid uses to pick its title from
		// designers.
		assertEquals(1, grid.getIntExtra("index", -1));
	}

	@Test
	public void designerTapWithTheServerUnreachableShowsTheError() {
		server.server.stop(0);
		HomeActivity activity = start();
		shadowOf(activity.getListView()).performItemClick(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("An unexpected error occured, please try later", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void fastScrollSectionsFollowTheInitials() {
		ListView list = start().getListView();
		SectionIndexer sections = (SectionIndexer) list.getAdapter();
		// Read the sections as letters, A = 0 to Z = 25. A starts at Armani (0). C has no
		// designer, so it maps to the next one, Dolce at 1. E maps to Zegna at 2, and position 2
		// lies in Z, section 25.
		assertEquals(0, sections.getPositionForSection(0));
		assertEquals(1, sections.getPositionForSection(2));
		assertEquals(2, sections.getPositionForSection(4));
		assertEquals(25, sections.getSectionForPosition(2));
	}

	@Test
	public void designerTapWithoutNetworkShowsTheDialog() {
		HomeActivity activity = start();
		PhotoServerRule.noNetwork();
		shadowOf(activity.getListView()).performItemClick(0);
		assertEquals("You will need internet for this",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/** Records the search that the platform would hand to the app's searchable activity. */
	public static class SearchingHomeActivity extends HomeActivity {
		/**
		 * Set when the search menu item reaches onSearchRequested.
		 */
		boolean searched;

		@Override
		public boolean onSearchRequested() {
			searched = true;
			return super.onSearchRequested();
		}
	}

	@Test
	public void actionBarItemsReachSearchFavoritesAndTheInterstitial() throws Exception {
		Intent intent = new Intent().putExtra("designers", DESIGNERS);
		SearchingHomeActivity activity = Robolectric
				.buildActivity(SearchingHomeActivity.class, intent).setup().get();
		assertEquals(3, shadowOf(activity).getOptionsMenu().size());

		shadowOf(activity).clickMenuItem(0);
		assertTrue(activity.searched);
		// The platform sends the search to the app's default searchable activity as ACTION_SEARCH.
		PackageManager packages = activity.getPackageManager();
		String searchable = packages.getApplicationInfo(activity.getPackageName(),
				PackageManager.GET_META_DATA).metaData.getString("android.app.default_searchable");
		ActivityInfo target = packages.resolveActivity(new Intent(Intent.ACTION_SEARCH)
				.setPackage(activity.getPackageName()), PackageManager.GET_META_DATA).activityInfo;
		// The manifest's default_searchable value is relative, so the package name followed by it
		// must give the searchable activity's class name.
		assertEquals(MySearchableActivity.class.getName(), activity.getPackageName() + searchable);
		assertEquals(MySearchableActivity.class.getName(), target.name);
		assertEquals(R.xml.searchable, target.metaData.getInt("android.app.searchable"));

		shadowOf(activity).clickMenuItem(1);
		// With an empty table the first click gives the toast; after one favorite is stored, the
		// same item opens the grid on it.
		assertEquals("You don't have any favorites", ShadowToast.getTextOfLatestToast());
		FavoritesDatasource datasource = new FavoritesDatasource(activity);
		datasource.open();
		datasource.createFavorite("http://host.example/1.jpg", "One");
		datasource.close();
		shadowOf(activity).clickMenuItem(1);
		Intent grid = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImageGridActivity.class.getName(), grid.getComponent().getClassName());
		assertArrayEquals(new String[] { "http://host.example/1.jpg" },
				grid.getStringArrayExtra("com.nostra13.example.universalimageloader.IMAGES"));
		shadowOf(activity).clickMenuItem(2);
		// The third item must lead to exactly one showInterstitial call.
		assertEquals(1, PhotoServerRule.adCalls("showInterstitial"));
	}
}
