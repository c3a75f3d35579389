/*
 * Searches a bundled painter list for a typed query and lets the user open one painter's images.
 * onCreate handles the search intent, filters the asset file case-insensitively into the painters
 * field and fills a GreenDroid list, or shows a dialog that closes the activity when nothing
 * matches. Tapping a row starts FetchTask, which reads a pipe-separated listing from a fixed
 * listing host and starts ImageGridActivity with full thumbnail URLs and the painter name.
 */
package com.dalvivan.menfashion;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import gr.isystem.utils.InternetHelper;

import greendroid.app.GDListActivity;
import greendroid.widget.ItemAdapter;
import greendroid.widget.item.LongTextItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

public class MySearchableActivity extends GDListActivity {
	private ArrayList<String> imageUrls;
	ArrayList<String> painters;

	private ArrayList<String> descriptions;
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_list);

		Intent intent = getIntent();

		// get the action and the query
		String action = intent.getAction();
		String query = null;
		// get the query depending on the action
		if (Intent.ACTION_SEARCH.equals(action)) {
			query = intent.getStringExtra(SearchManager.QUERY);

			// The dialog does not stop onCreate: the search below still runs, and the activity
			// closes only when OK is pressed.
			if (query.length() < 3) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Please search with a word with at least 3 characters")
						.setCancelable(false)
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								finish();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();

			}
			getPainters(query);

		}

		// Each match becomes one LongTextItem in file order, so list positions equal indices into
		// painters, which onListItemClick relies on.
		if (painters.size() != 0) {
			Iterator<String> iter = painters.iterator();
			adapter = new ItemAdapter(this);
			while (iter.hasNext()) {
				LongTextItem itm = new LongTextItem(iter.next());
				adapter.add(itm);
			}

			setListAdapter(adapter);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("No Painters found").setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							finish();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	ItemAdapter adapter;

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Unlike the other dialogs, this OK button only dismisses, leaving the list open so the
		// user can retry.
		if (!InternetHelper.isNetworkAvailable(this)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("You will need internet for this").setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {

						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			try {

				new FetchTask().execute(new String[] { painters.get(position) });
			} catch (Exception e) {
				Toast.makeText(MySearchableActivity.this,
						"An Unexpected error occured " + e.getMessage(), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	/**
	 * Same flow as the menu's task: the dialog is shown before the fetch, cat is set in the
	 * background and read after, and null signals an empty or failed fetch.
	 */
	private class FetchTask extends AsyncTask<String, Void, String> {
		ProgressDialog mProgressDialog;
		String cat;

		@Override
		protected void onPostExecute(String result) {

			mProgressDialog.dismiss();
			if (result == null) {
				Toast.makeText(MySearchableActivity.this, "An unexpected error occured, please try later",
						Toast.LENGTH_SHORT).show();
				return;
			}

			// Strip last pipe
			int pos = result.lastIndexOf('|');
			// Drops everything from the last pipe on, e.g. "a.jpg|b.jpg|" becomes "a.jpg|b.jpg";
			// pos > 0 leaves text with no pipe unchanged.
			if (pos > 0) {
				result = result.substring(0, pos);
			}
			String[] imgs = result.split("\\|");
			for (int i = 0; i < imgs.length; i++) {
				// Insert Painter
				imgs[i] = HomeActivity.BASE_URL + cat + "/thumbs/" + imgs[i];
				// Only spaces are encoded, e.g. painter "Jan Example" with "a.jpg" gives BASE_URL
				// + "Jan%20Example/thumbs/a.jpg"; any other character passes through unchanged.
				imgs[i] = imgs[i].replace(" ", "%20");

			}

			Intent intent = new Intent(MySearchableActivity.this, ImageGridActivity.class);
			intent.putExtra("com.nostra13.example.universalimageloader.IMAGES", imgs);
			intent.putExtra("painter", cat);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

		}

		// Initlaize a NEW Progress Dialog....
		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(MySearchableActivity.this, "Loading...",
					"Data is Loading...");
		}

		/**
		 * runOnUiThread here is the enclosing activity's method, so the toast is shown on the UI
		 * thread even when called from doInBackground.
		 */
		public void showToastFromBackground(final String message) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(MySearchableActivity.this, message, Toast.LENGTH_SHORT).show();
				}
			});
		}

		@Override
		protected String doInBackground(String... category) {
			String response = "";
			// Category: painter folder
			cat = category[0];

			try {
				// Get a specific category folder
				String dir = "apps/painters/" + category[0] + "/thumbs/";
				// The folder path is space-encoded before being placed in the query string; the
				// listing comes from a fixed host, while the image URLs built afterwards use
				// HomeActivity.BASE_URL.
				dir = dir.replace(" ", "%20");
				String urltext = "http://www.listing-host.example/list.php?dir=" + dir;

				URL url = new URL(urltext);
				try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()))) {
					response = in.readLine();
				}

			} catch (Exception e) {
				showToastFromBackground("An Unexpected error occured: " + e.getMessage());
				response = null;

			}

			return response;
		}
	}

	/**
	 * GreenDroid calls this for the layout resource id of the list screen.
	 */
	@Override
	public int createLayout() {
		return R.layout.search_list_layout;

	}

	/**
	 * Converts imageUrls to an array and opens ImagePagerActivity at the given position, so
	 * imageUrls must be filled before this is called.
	 */
	private void startImageGalleryActivity(int position) {
		Intent intent = new Intent(this, ImagePagerActivity.class);

		// Convert to String Array
		String[] images = imageUrls.toArray(new String[] {});

		intent.putExtra("com.nostra13.example.universalimageloader.IMAGES", images);
		intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
		startActivity(intent);
	}

	/**
	 * Both sides are uppercased, so matching is a case-insensitive substring test: query "exa"
	 * matches "Jan Example", and an empty query would match every line. An IOException shows a
	 * dialog and leaves painters with the lines matched so far.
	 */
	private void getPainters(String query) {
		BufferedReader in = null;
		painters = new ArrayList<String>();
		try {
			in = new BufferedReader(new InputStreamReader(getAssets().open(
					"painters" + ".txt"), "UTF8"));
			String str = "";
			while (str != null) {
				str = in.readLine();
				if (str == null) {
					// End Of File
					break;
				}
				if (str.toUpperCase().contains(query.toUpperCase())) {
					painters.add(str);
				}
			}

		} catch (IOException e) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("No data for this store").setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
						}
					});
			AlertDialog alert = builder.create();
			alert.show();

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
