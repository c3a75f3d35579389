/*
 * Presents the URL list as an endless circular strip. getCount reports Integer.MAX_VALUE, and each
 * position is wrapped into the array by getRealPosition. Each call creates a new AsyncImageView
 * that shows the logo until its URL loads. setUrls must be called with a non-empty array before
 * any view is requested.
 */
package com.dalvivan.menfashion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import greendroid.widget.AsyncImageView;

public class ImageAdapter extends BaseAdapter {

	public ImageAdapter(Context context) {
		ctx = context;
	}

	int imageBackground;
	private String[] urls;
	private Context ctx;

	public void setUrls(String[] urls) {
		this.urls = urls;

	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	int getRealPosition(int position) {
		int pos = position % urls.length;
		// Wraps a position into the array and keeps it non-negative: with 90 URLs, 95 maps to 5
		// and -1 maps to 89.
		return (pos < 0) ? pos + urls.length : pos;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AsyncImageView iv;
		iv = new AsyncImageView(ctx);

		iv.setDefaultImageResource(R.drawable.logo);

		iv.setUrl(urls[getRealPosition(position)]);
		return iv;

	}

	public ImageView getImage(String uri) {

		AsyncImageView iv;
		iv = new AsyncImageView(ctx);

		iv.setDefaultImageResource(R.drawable.logo);

		iv.setUrl(uri);
		return iv;

	}

}
