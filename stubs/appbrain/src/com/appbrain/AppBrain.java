/*
 * Stand-in for the AppBrain ad SDK: getAds() shows no ad and logs each call under the tag
 * "AppBrain"; getSettings().get(key) answers the remote setting from the JVM system property
 * appbrain.<key>, null when it is unset.
 */
package com.appbrain;

import android.content.Context;
import android.util.Log;

public final class AppBrain {

	private static final Ads ADS = new Ads();
	private static final Settings SETTINGS = new Settings();

	public static Ads getAds() {
		return ADS;
	}

	public static Settings getSettings() {
		return SETTINGS;
	}

	public static final class Ads {
		public boolean showInterstitial(Context context) {
			Log.i("AppBrain", "showInterstitial");
			return false;
		}

		public boolean maybeShowInterstitial(Context context) {
			Log.i("AppBrain", "maybeShowInterstitial");
			return false;
		}
	}

	public static final class Settings {
		public String get(String key) {
			return System.getProperty("appbrain." + key);
		}
	}
}
