/*
 * Stand-in for the Google Mobile Ads banner: a view that shows nothing and logs each loadAd under
 * the tag "AdView".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	/**
	 * The ID is ignored here; in Google Mobile Ads, loadAd throws IllegalStateException when the
	 * ad unit ID was never set.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "loadAd");
	}
}
