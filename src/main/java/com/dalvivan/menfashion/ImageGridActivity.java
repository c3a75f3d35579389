/*
 * Shows the image URLs passed in the intent as a grid, and hands the whole array, the tapped
 * position, the descriptions and the title on to ImagePagerActivity. onCreate reads every extra
 * into fields first, because the adapter, the click listener and the action bar handler read them
 * later. A static counter shared by every instance of this activity works with frequency to decide
 * when to ask for an interstitial. When a designers array came in, a List action bar item is
 * added, and it sends the designers and period back to HomeActivity.
 */
package com.dalvivan.menfashion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.appbrain.AppBrain;

import greendroid.widget.ActionBarItem;

/**
 * Grid of the IMAGES extra. A tap opens ImagePagerActivity at that image; when a designers list
 * was sent, the action bar item opens it in HomeActivity.
 */
public class ImageGridActivity extends BaseActivity {

	/**
	 * Every frequency-th grid opened asks for an interstitial. MenuGridActivity sets it from the
	 * remote setting air_frequency.
	 */
	static int frequency = 5;
	/**
	 * Counts grids opened by any instance in this process and is never reset, so the count carries
	 * across screens.
	 */
	private static int gridsOpened = 0;

	String[] imageUrls;
	String[] descriptions;
	String[] designers;
	String period;
	String title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle b = getIntent().getExtras();
		imageUrls = b.getStringArray("com.nostra13.example.universalimageloader.IMAGES");
		descriptions = b.getStringArray("descriptions");
		designers = b.getStringArray("designers");
		period = b.getString("period");

		// The title is the designer extra, else painter, else the entry of designers at index;
		// getInt gives 0 when index is missing, so the first designer is then used. Example:
		// designers {Armani, Gucci} with index 1 gives Gucci.
		title = b.getString("designer");
		if (title == null) {
			title = b.getString("painter");
		}
		if (title == null && designers != null) {
			title = designers[b.getInt("index")];
		}
		if (title != null) {
			setTitle(title);
		}
		if (designers != null) {
			addActionBarItem(ActionBarItem.Type.List);
		}

		gridsOpened++;
		// The frequency > 0 test turns ads off for zero or negative values and keeps the modulo
		// from dividing by zero; with frequency 5, the 5th, 10th and 15th grids ask.
		if (frequency > 0 && gridsOpened % frequency == 0) {
			AppBrain.getAds().showInterstitial(this);
		}

		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(new GridImageAdapter());
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startImagePagerActivity(position);
			}
		});
	}

	@Override
	public int createLayout() {
		return R.layout.ac_image_grid;
	}

	/**
	 * Ignores which item was hit, since List is the only item this class adds.
	 */
	@Override
	public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
		Intent intent = new Intent(this, HomeActivity.class);
		intent.putExtra("designers", designers);
		intent.putExtra("period", period);
		startActivity(intent);
		return true;
	}

	private void startImagePagerActivity(int position) {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("com.nostra13.example.universalimageloader.IMAGES", imageUrls);
		intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
		intent.putExtra("descriptions", descriptions);
		intent.putExtra("designer", title);
		startActivity(intent);
	}

	private class GridImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return imageUrls.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			if (convertView == null) {
				imageView = (ImageView) getLayoutInflater().inflate(R.layout.menu_grid_image,
						parent, false);
			} else {
				imageView = (ImageView) convertView;
			}
			// convertView is reused when the grid recycles a cell, and displayImage then points
			// the same ImageView at the new URL.
			imageLoader.displayImage(imageUrls[position], imageView);
			return imageView;
		}
	}
}
