/*
 * Lists the galleries of one category by splitting the image names in the intent into pages of
 * GALLERY_COUNT. Each row shows the first image of its page as a thumbnail. A tap passes that
 * page's slice of names to ImageGridActivity when the network is up; otherwise an alert is shown.
 */
package com.dalvivan.menfashion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import gr.isystem.utils.InternetHelper;

import greendroid.app.GDListActivity;
import greendroid.widget.item.Item;
import greendroid.widget.item.ThumbnailItem;

import java.util.ArrayList;

public class CategoryListActivity extends GDListActivity {

	private String[] imageUrls;

	private DisplayImageOptions options;
	ArrayList<Item> items;

	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle b = getIntent().getExtras();
		// Extras must be present and hold this array, or the page count below fails with a
		// NullPointerException.
		imageUrls = b.getStringArray("com.nostra13.example.universalimageloader.IMAGES");
		String title = b.getString("title");
		if (title != null && title.length() > 0)
			setTitle(title);

		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.logo).cacheInMemory().cacheOnDisc()
				.build();

		// Ceiling division: 200 images with GALLERY_COUNT 90 give 2 full pages plus a remainder of
		// 20, so pages is 3.
		int pages = imageUrls.length / HomeActivity.GALLERY_COUNT;
		if (imageUrls.length % HomeActivity.GALLERY_COUNT != 0) {
			pages++;
		}

		items = new ArrayList<Item>();

		// Loops over every page but the last, which may be partial and is built separately below.
		for (int i = 0; i < pages - 1; i++) {
			String url = HomeActivity.BASE_URL + "images/"
					+ imageUrls[i * HomeActivity.GALLERY_COUNT] + "_1.jpg";
			ThumbnailItem item = new ThumbnailItem("Gallery " + (i + 1),
					"90 Photos", R.drawable.logo, url);
			items.add(item);
		}

		// The last page starts at (pages - 1) * 90, which is 180 for 200 images; imageUrls must be
		// non-empty for this index to be valid.
		String url = HomeActivity.BASE_URL + "images/"
				+ imageUrls[(pages - 1) * HomeActivity.GALLERY_COUNT] + "_1.jpg";

		ThumbnailItem item;
		// The label shows the real count of a partial last page, such as "20 Photos" for 200
		// images.
		if (imageUrls.length % HomeActivity.GALLERY_COUNT != 0)
			item = new ThumbnailItem("Gallery " + (pages), imageUrls.length
					% HomeActivity.GALLERY_COUNT + " " + "Photos",
					R.drawable.logo, url);
		else
			item = new ThumbnailItem("Gallery " + (pages),
					HomeActivity.GALLERY_COUNT + " " + "Photos",
					R.drawable.logo, url);

		items.add(item);

		greendroid.widget.ItemAdapter adapter = new greendroid.widget.ItemAdapter(this, items);
		setListAdapter(adapter);

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		if (InternetHelper.isNetworkAvailable(this) == true) {
			Intent intent = new Intent(v.getContext(), ImageGridActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Slices out the tapped page. For position 2 of 200 images, from is 180 and to is 270,
			// which exceeds 200, so sn becomes 20.
			int from = position * HomeActivity.GALLERY_COUNT;
			int to = from + HomeActivity.GALLERY_COUNT;
			int sn = HomeActivity.GALLERY_COUNT;
			if (to > imageUrls.length) {
				sn = imageUrls.length - from;
			}
			String[] smallArray = new String[sn];
			for (int j = 0; j < sn; j++) {
				smallArray[j] = imageUrls[from + j];
			}
			intent.putExtra("com.nostra13.example.universalimageloader.IMAGES", smallArray);
			v.getContext().startActivity(intent);
		} else {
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
		}
	}

	@Override
	public int createLayout() {
		return R.layout.gallery_list_layout;
	}

	/**
	 * Sends the whole image array with a start position to ImagePagerActivity.
	 */
	private void startImageGalleryActivity(int position) {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("com.nostra13.example.universalimageloader.IMAGES", imageUrls);
		intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
		startActivity(intent);
	}
}
