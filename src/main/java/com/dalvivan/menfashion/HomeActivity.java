package com.dalvivan.menfashion;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.Toast;

import com.appbrain.AppBrain;
import com.dalvivan.menfashion.beans.Favorite;
import com.dalvivan.menfashion.utils.FavoritesDatasource;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import gr.isystem.utils.InternetHelper;
import gr.isystem.utils.UrlHelper;
import gr.isystem.widget.MenuTextItem;

import greendroid.app.GDListActivity;
import greendroid.widget.ActionBarItem;
import greendroid.widget.item.Item;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;

public class HomeActivity extends GDListActivity {
	private String[] designers;
	List<Item> items;

	greendroid.widget.ItemAdapter adapter;
	private AdView adView;
	private String[] imageUrls;
	/**
	 * Images per gallery page; CategoryListActivity uses it to page its image list.
	 */
	static int GALLERY_COUNT = 90;
	/**
	 * Every path is appended straight after this prefix, so the trailing slash is required.
	 */
	static String BASE_URL = "http://www.photo-server.example/";
	String type, period;
	int total;

	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);
		Bundle b = getIntent().getExtras();
		// Extras must hold this array. The names should be sorted, since AlphabetIndexer assumes
		// sorted data when it searches for section starts.
		designers = b.getStringArray("designers");

		type = b.getString("type");
		period = b.getString("period");

		setTitle("Designers");
		// The order in which items are added fixes their positions in onHandleActionBarItemClick:
		// 0 Search, 1 Star, 2 Eye.
		addActionBarItem(ActionBarItem.Type.Search);
		addActionBarItem(ActionBarItem.Type.Star);
		addActionBarItem(ActionBarItem.Type.Eye);

		if (InternetHelper.isNetworkAvailable(this) == false) {
			Toast.makeText(this,
					"Please connect to the internet to browse our Galleries",
					Toast.LENGTH_SHORT).show();
		}
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.publisher_id));
		adView.setAdSize(AdSize.SMART_BANNER);

		// Add the AdView to the view hierarchy.
		LinearLayout layout = (LinearLayout) findViewById(R.id.gd_action_bar_host);
		// The banner is appended to GreenDroid's action bar host layout, so it sits next to the
		// action bar.
		layout.addView(adView);

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);

		MenuTextItem[] thumbs = new MenuTextItem[designers.length];
		for (int i = 0; i < designers.length; i++) {
			thumbs[i] = new MenuTextItem(designers[i]);
		}
		adapter = new SectionedItemAdapter(this, thumbs, SECTIONS);

		ListView listView = getListView();
		// Fast scroll takes its letters from the adapter's SectionIndexer methods.
		listView.setFastScrollEnabled(true);

		setListAdapter(adapter);

	}

	/**
	 * Each character is one section for the indexer.
	 */
	private static final String SECTIONS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	// Minimal cursor over the designer names, used by the AlphabetIndexer
	private class FakeCursor implements Cursor {
		private ListAdapter mAdapter;
		/**
		 * Set only by moveToPosition; the indexer moves the cursor first and then calls getString.
		 */
		private int mPosition;

		public FakeCursor(ListAdapter adapter) {
			mAdapter = adapter;
		}

		/**
		 * Equals designers.length, because the adapter was built with one item per designer.
		 */
		public int getCount() {
			return mAdapter.getCount();
		}

		/**
		 * The column is ignored and the first letter of the current designer is returned, so names
		 * must be non-empty.
		 */
		public String getString(int col) {
			return designers[mPosition].substring(0, 1);
		}

		public void close() {
		}

		public void copyStringToBuffer(int columnIndex,
				CharArrayBuffer charArrayBuffer) {
		}

		public void deactivate() {
		}

		public byte[] getBlob(int columnIndex) {
			return null;
		}

		public int getColumnCount() {
			return 0;
		}

		public int getColumnIndex(String columnName) {
			return 0;
		}

		public int getColumnIndexOrThrow(String columnName)
				throws IllegalArgumentException {
			return 0;
		}

		public String getColumnName(int columnIndex) {
			return null;
		}

		public String[] getColumnNames() {
			return null;
		}

		public double getDouble(int columnIndex) {
			return 0;
		}

		public Bundle getExtras() {
			return null;
		}

		public float getFloat(int columnIndex) {
			return 0;
		}

		public int getInt(int columnIndex) {
			return 0;
		}

		public long getLong(int columnIndex) {
			return 0;
		}

		public int getPosition() {
			return 0;
		}

		public short getShort(int columnIndex) {
			return 0;
		}

		public boolean getWantsAllOnMoveCalls() {
			return false;
		}

		public boolean isAfterLast() {
			return false;
		}

		public boolean isBeforeFirst() {
			return false;
		}

		public boolean isClosed() {
			return false;
		}

		public boolean isFirst() {
			return false;
		}

		public boolean isLast() {
			return false;
		}

		public boolean isNull(int columnIndex) {
			return false;
		}

		public boolean move(int offset) {
			return false;
		}

		public boolean moveToFirst() {
			return false;
		}

		public boolean moveToLast() {
			return false;
		}

		public boolean moveToNext() {
			return false;
		}

		public boolean moveToPosition(int position) {
			// Accepts -1 through getCount() inclusive, which covers the before-first and
			// after-last cursor positions.
			if (position >= -1 && position <= getCount()) {
				mPosition = position;
				return true;
			} else {
				return false;
			}
		}

		public boolean moveToPrevious() {
			return false;
		}

		public void registerContentObserver(ContentObserver observer) {
		}

		public void registerDataSetObserver(DataSetObserver observer) {
		}

		public boolean requery() {
			return false;
		}

		public Bundle respond(Bundle extras) {
			return null;
		}

		public void setNotificationUri(ContentResolver cr, Uri uri) {
		}

		public Uri getNotificationUri() {
			return null;
		}

		public void setExtras(Bundle extras) {
		}

		public void unregisterContentObserver(ContentObserver observer) {
		}

		public void unregisterDataSetObserver(DataSetObserver observer) {
		}

		public int getType(int columnIndex) {
			return 0;
		}
	}

	private class SectionedItemAdapter extends greendroid.widget.ItemAdapter implements
			SectionIndexer {

		private AlphabetIndexer mIndexer;

		public SectionedItemAdapter(Context context, Item[] items,
				String sections) {
			super(context, items);
			// The cursor is built after super so that getCount reads the populated item list.
			// Column 0 is arbitrary because getString ignores it.
			mIndexer = new AlphabetIndexer(new FakeCursor(this), 0, sections);
		}

		public int getPositionForSection(int section) {
			return mIndexer.getPositionForSection(section);
		}

		public int getSectionForPosition(int position) {
			return mIndexer.getSectionForPosition(position);
		}

		public Object[] getSections() {
			return mIndexer.getSections();
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			String current = designers[position];
			int section = getSectionForPosition(position);
			if (getPositionForSection(section) == position) {
				String mSections = mIndexer.getSections()[section]
						.toString().trim();
			}
			convertView = super.getView(position, convertView, parent);

			return convertView;
		}

	}

	@Override
	public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
		// Positions follow the order of addActionBarItem in onCreate.
		if (position == 2) {
			AppBrain.getAds().showInterstitial(this);
		} else if (position == 0) {
			onSearchRequested();
		} else if (position == 1) {
			// show the saved favorites
			FavoritesDatasource datasource;
			datasource = new FavoritesDatasource(this);
			// The datasource is opened only long enough to read all favorites, then closed before
			// the arrays are built.
			datasource.open();
			List<Favorite> values = datasource.getAllFavorites();
			datasource.close();

			if (values.size() > 0) {
				// Parallel arrays: imgs[i] and descrs[i] come from the same favorite.
				String[] imgs = new String[values.size()];
				String[] descrs = new String[values.size()];
				for (int i = 0; i < imgs.length; i++) {
					imgs[i] = values.get(i).getUrl();
					descrs[i] = values.get(i).getDescr();
				}

				Intent intent = new Intent(this, ImageGridActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("com.nostra13.example.universalimageloader.IMAGES", imgs);
				intent.putExtra("descriptions", descrs);
				intent.putExtra("designer", "Favorites");
				startActivity(intent);
			} else {
				Toast.makeText(this, "You don't have any favorites",
						Toast.LENGTH_SHORT).show();
			}
		}

		return true;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		if (InternetHelper.isNetworkAvailable(this) == false) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("You will need internet for this")
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
								}
							});

			// create alert dialog
			AlertDialog alertDialog = builder.create();

			// show it
			alertDialog.show();
		} else {
			try {
				// A new task is made for each tap, since an AsyncTask can be executed only once.
				// The position indexes designers because the list items were built in that order.
				FetchTask task = new FetchTask(position);
				task.execute(new String[] { designers[position] });
			} catch (Exception e) {
				Toast.makeText(HomeActivity.this,
						"An Unexpected error occured " + e.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public int createLayout() {
		return R.layout.news_list_layout;
	}

	private class FetchTask extends AsyncTask<String, Void, String> {

		ProgressDialog mProgressDialog;
		/**
		 * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
		 * background step finishes.
		 */
		String cat;

		int index;

		public FetchTask(int idx) {
			index = idx;
		}

		@Override
		protected void onPostExecute(String result) {

			// The dialog was created in onPreExecute, which runs before this method.
			mProgressDialog.dismiss();
			if (result != null) {
				// The server line is expected to end with '|'. For "a.jpg|b.jpg|" the trim gives
				// "a.jpg|b.jpg", which splits into two names. A line without the trailing
				// separator loses its last name here.
				int idx = result.lastIndexOf('|');
				if (idx > 0) {
					result = result.substring(0, idx);
				}
				String[] images = result.split("\\|");
				for (int i = 0; i < images.length; i++) {
					// Names were listed from the thumbs directory but are mapped to the slides
					// directory, so both must hold the same file names, as in BASE_URL +
					// "apps/menfashion/<period>/<cat>/slides/a.jpg".
					images[i] = BASE_URL + "apps/menfashion/" + period + "/"
							+ UrlHelper.encodeUrl(cat) + "/slides/"
							+ images[i];
				}
				
				// create activity to view gallery
				Intent intent = new Intent(HomeActivity.this,
						ImageGridActivity.class);
				intent.putExtra("com.nostra13.example.universalimageloader.IMAGES", images);
				// The full designer list, the period and the tapped index travel with the images
				// to the grid.
				intent.putExtra("designers", designers);
				intent.putExtra("period", period);
				intent.putExtra("index", index);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} else {
				Toast.makeText(HomeActivity.this,
						"An unexpected error occured, please try later",
						Toast.LENGTH_SHORT).show();

			}
		}

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(HomeActivity.this,
					"Loading...", "Data is Loading...");
		}

		@Override
		protected String doInBackground(String... categories) {
			String inputLine = "";
			// categories holds exactly one designer name, the one passed to execute.
			cat = categories[0];
			try {
				String dir = "apps/menfashion/" + period + "/"
						+ UrlHelper.encodeUrl(cat) + "/thumbs/";
				String urltext = BASE_URL + "list.php?dir=" + dir;
				URL url = new URL(urltext);

				try (BufferedReader in = new BufferedReader(new InputStreamReader(
						url.openStream()))) {
					// Only the first line is read; an empty response makes readLine return null,
					// which onPostExecute reports as an error.
					inputLine = in.readLine();
				}

			} catch (Exception e) {

				// This runs on the worker thread, so the toast is posted to the UI thread; the
				// null result then also triggers the error toast in onPostExecute.
				showToastFromBackground("An Unexpected error occured: "
						+ e.getMessage());
				inputLine = null;

			}
			return inputLine;
		}

	}

	/**
	 * Lets any thread show a short toast by posting it to the activity's UI thread.
	 */
	public void showToastFromBackground(final String msg) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(HomeActivity.this, msg, Toast.LENGTH_SHORT)
						.show();
			}
		});
	}
}
