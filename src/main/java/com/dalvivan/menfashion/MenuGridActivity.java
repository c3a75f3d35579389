/*
 * Shows a six-tile menu whose taps either pick a season or open the saved favorites. On create it
 * checks connectivity and copies remotely configured AppBrain settings into shared preferences and
 * into static fields that other activities read. A season tap loads that season's designer list
 * from an asset file into the shared designers field, picks one designer at random and starts
 * FetchTask. FetchTask reads a pipe-separated image listing over HTTP and hands full image URLs,
 * the whole designer list and the chosen index to ImageGridActivity. A favorites tap reads the
 * local favorites store and opens ImagePagerActivity directly.
 */
package com.dalvivan.menfashion;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.appbrain.AppBrain;
import com.dalvivan.menfashion.beans.Favorite;
import com.dalvivan.menfashion.utils.FavoritesDatasource;

import gr.isystem.utils.AppRater;
import gr.isystem.utils.InternetHelper;
import gr.isystem.utils.UrlHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MenuGridActivity extends Activity {

	int designer_idx = 0;

	public final static String PREFS_NAME = "com.gearnbulb.menfashion";
	static String BASE_URL = "http://www.gallery-host.example/";

	String designer = "";
	ArrayList<String> designers;
	String[] urls;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_menu_grid);

		if (!InternetHelper.isNetworkAvailable(this)) {
			Toast.makeText(this, "Please connect to the internet", Toast.LENGTH_SHORT).show();
		} else {
			AppRater.app_launched(this);
		}

		// A non-empty remote "baseurl" is persisted, so later launches keep using it even when the
		// setting is absent then.
		String baseurl = AppBrain.getSettings().get("baseurl");
		if (baseurl != null && baseurl.length() != 0) {
			SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("baseurl", baseurl);

			// Commit the edits!
			editor.commit();
		}
		// Whether or not a value was just stored, HomeActivity.BASE_URL is reloaded from
		// preferences; if nothing was ever stored, its current value is kept as the default.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		HomeActivity.BASE_URL = settings.getString("baseurl", HomeActivity.BASE_URL);

		// The frequency is replaced only when the setting is non-empty and parses as an int;
		// otherwise the NumberFormatException is swallowed and ImageGridActivity.frequency keeps
		// its previous value.
		String air_frequency_str = AppBrain.getSettings().get("air_frequency");
		if (air_frequency_str != null && air_frequency_str.length() != 0) {
			try {
				ImageGridActivity.frequency = Integer.parseInt(air_frequency_str);

			} catch (NumberFormatException e) {

			}
		}

		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(new ImageAdapter(this));

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// First Check if Network is available
				if (!InternetHelper.isNetworkAvailable(MenuGridActivity.this)) {
					Toast.makeText(MenuGridActivity.this, "Please connect to the internet",
							Toast.LENGTH_SHORT).show();
					return;

				}
				// Positions map in pairs onto the six adapter drawables: 0–1 load the spring
				// period, 2–3 the fall period, and 4–5 open favorites.
				if (position == 0 || position == 1) {
					String PERIOD = "SPRING2014";
					// getDesigners replaces the designers field synchronously before the random
					// pick, so the index always refers to the freshly loaded list.
					getDesigners(PERIOD);

					// Get a random designer from the list
					try {
						Random randomGenerator = new Random();
						// If the asset is missing or empty, designers.size() is 0 and nextInt
						// throws IllegalArgumentException; the catch below turns that into a
						// toast.
						int designer_idx = randomGenerator.nextInt(designers.size());
						new FetchTask(PERIOD, designer_idx)
								.execute(new String[] { designers.get(designer_idx) });
					} catch (Exception e) {
						Toast.makeText(MenuGridActivity.this,
								"An Unexpected error occured " + e.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
				} else if (position == 2 || position == 3) {
					String PERIOD = "FALL2013";
					getDesigners(PERIOD);

					// Get a random designer from the list

					try {
						Random randomGenerator = new Random();
						int designer_idx = randomGenerator.nextInt(designers.size());
						new FetchTask(PERIOD, designer_idx)
								.execute(new String[] { designers.get(designer_idx) });
					} catch (Exception e) {
						Toast.makeText(MenuGridActivity.this,
								"An Unexpected error occured " + e.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
				} else if (position == 4 || position == 5) {
					FavoritesDatasource datasource = new FavoritesDatasource(MenuGridActivity.this);
					datasource.open();
					List<Favorite> values = datasource.getAllFavorites();
					datasource.close();

					if (values.size() > 0) {
						String[] imgs = new String[values.size()];
						String[] descrs = new String[values.size()];

						// The two arrays are filled in parallel, so imgs[i] and descrs[i] always
						// describe the same favorite.
						for (int i = 0; i < imgs.length; i++) {
							imgs[i] = values.get(i).getUrl();
							descrs[i] = values.get(i).getDescr();
						}

						Intent intent = new Intent(MenuGridActivity.this, ImagePagerActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("com.nostra13.example.universalimageloader.IMAGES", imgs);
						intent.putExtra("descriptions", descrs);
						intent.putExtra("designer", "Favorites");
						startActivity(intent);
					} else
						Toast.makeText(MenuGridActivity.this, "You don't have any favorites",
								Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Gives the ad library a chance to show an interstitial, then finishes the activity instead of
	 * calling super.
	 */
	@Override
	public void onBackPressed()
	{
		AppBrain.getAds().maybeShowInterstitial(this);
		finish();
	}

	/**
	 * onPreExecute shows the dialog on the UI thread, doInBackground fetches the listing and sets
	 * cat, and onPostExecute dismisses the dialog and reads cat; AsyncTask runs these in that
	 * order.
	 */
	private class FetchTask extends AsyncTask<String, Void, String> {
		ProgressDialog mProgressDialog;
		String cat;
		String period;
		int index;

		public FetchTask(String period, int index) {
			this.period = period;
			this.index = index;
		}

		@Override
		protected void onPostExecute(String result) {

			mProgressDialog.dismiss();
			// result is null when the response had no line at all or the fetch failed.
			if (result != null) {
				// Strip last pipe
				int pos = result.lastIndexOf('|');
				// Everything from the last pipe on is dropped, e.g. "a.jpg|b.jpg|" becomes
				// "a.jpg|b.jpg" and splits into two names; pos > 0 leaves strings with no pipe, or
				// with one only at the start, unchanged.
				if (pos > 0) {
					result = result.substring(0, pos);
				}
				String[] imgs = result.split("\\|");
				// Names come from the designer's thumbs folder but are mapped to the same file
				// names under its slides folder.
				for (int i = 0; i < imgs.length; i++) {
					imgs[i] = HomeActivity.BASE_URL + "apps/menfashion/" + period + "/"
							+ UrlHelper.encodeUrl(cat) + "/slides/" + imgs[i];
				}
				// The full designer list, the period and the chosen index travel together, so the
				// index is meaningful only alongside this exact list.
				String[] dsgrs = designers.toArray(new String[designers.size()]);

				Intent intent = new Intent(MenuGridActivity.this, ImageGridActivity.class);
				intent.putExtra("com.nostra13.example.universalimageloader.IMAGES", imgs);
				intent.putExtra("designers", dsgrs);
				intent.putExtra("period", period);
				intent.putExtra("index", index);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

			} else {
				Toast.makeText(MenuGridActivity.this, "An unexpected error occured, please try later",
						Toast.LENGTH_SHORT).show();

			}

		}

		// Initlaize a NEW Progress Dialog....
		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(MenuGridActivity.this, "Loading...", "Data is Loading...");
		}

		@Override
		protected String doInBackground(String... categories) {
			String response = "";
			// Category: Designer folder
			cat = categories[0];

			try {
				// Get a specific category folder

				String dir = "apps/menfashion/" + period + "/" + UrlHelper.encodeUrl(cat) + "/thumbs/";
				String urltext = HomeActivity.BASE_URL + "list.php?dir=" + dir;

				URL url = new URL(urltext);
				// Only the first line of the response is read, so the whole listing must arrive on
				// one line; an empty body makes readLine return null.
				try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()))) {
					response = in.readLine();
				}

			} catch (Exception e) {
				// doInBackground runs off the UI thread, so the toast is posted through
				// runOnUiThread; returning null also makes onPostExecute show its own error toast.
				showToastFromBackground("An Unexpected error occured: " + e.getMessage());
				response = null;

			}

			return response;
		}
	}

	/**
	 * Posts the toast to the UI thread, so it can be called from any thread.
	 */
	public void showToastFromBackground(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MenuGridActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Serves six fixed drawables; getItem and getItemId return placeholder values because the
	 * click listener uses only the position.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context mContext;
		private int[] imgs = { R.drawable.spring, R.drawable.spring2013, R.drawable.fall2012,
				R.drawable.fall, R.drawable.favorites, R.drawable.favorite };

		public ImageAdapter(Context c) {
			mContext = c;
		}

		@Override
		public int getCount() {
			return imgs.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		// create a new ImageView for each item referenced by the Adapter
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			// A recycled view is reused as is; inflating with the parent and false gives the
			// grid's layout parameters without attaching the view twice.
			if (convertView == null) {
				imageView = (ImageView) getLayoutInflater().inflate(
						R.layout.menu_grid_image, parent, false);
			} else {
				imageView = (ImageView) convertView;
			}
			imageView.setImageResource(imgs[position]);
			return imageView;
		}

	}

	/**
	 * Reads the asset "<PERIOD>.txt" one designer per line into a new list; an IOException is
	 * swallowed, leaving whatever lines were read so far, possibly none.
	 */
	private void getDesigners(String PERIOD) {
		BufferedReader in = null;
		designers = new ArrayList<String>();
		try {
			in = new BufferedReader(new InputStreamReader(getAssets().open(
					PERIOD + ".txt"), "UTF8"));
			String str = "";
			while (str != null) {
				str = in.readLine();
				if (str == null) {
					// End Of File
					break;
				}
				designers.add(str);
			}

		} catch (IOException e) {
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {

				}
			}
		}

	}

}
