/*
 * Base GreenDroid activity that hands subclasses the shared ImageLoader singleton.
 */
package com.dalvivan.menfashion;

import com.nostra13.universalimageloader.core.ImageLoader;

import greendroid.app.GDActivity;

public abstract class BaseActivity extends GDActivity {
	protected ImageLoader imageLoader = ImageLoader.getInstance();
}
