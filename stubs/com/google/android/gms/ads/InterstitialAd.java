// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): it logs each call
// and never loads or shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
	private static final String TAG = "InterstitialAd";
	private String adUnitId;

	public InterstitialAd(Context context) {
		Log.i(TAG, "created");
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
		Log.i(TAG, "setAdUnitId " + adUnitId);
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "loadAd for " + adUnitId + ": no ad in this stand-in");
	}

	public boolean isLoaded() {
		Log.i(TAG, "isLoaded: false");
		return false;
	}

	public void show() {
		Log.i(TAG, "show: nothing loaded");
	}
}
