/*
 * Sets up the shared Universal Image Loader instance with its default configuration when the
 * process starts, before any activity asks it to display an image.
 */
package com.dalvivan.menfashion;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Initialises Universal Image Loader once, when the app starts.
 */
public class GalleryApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
