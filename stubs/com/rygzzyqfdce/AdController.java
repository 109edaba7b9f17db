// Stand-in for the app wall ad SDK (an ad service, not rebuilt here): it logs each call and
// shows no ad.
package com.rygzzyqfdce;

import android.app.Activity;
import android.util.Log;

public class AdController {
	private static final String TAG = "AdController";

	public AdController(Activity activity, String appId) {
		Log.i(TAG, "created for " + appId);
	}

	public void loadAdToCache() {
		Log.i(TAG, "loadAdToCache: nothing cached");
	}

	public void loadAd() {
		Log.i(TAG, "loadAd: no app wall in this stand-in");
	}

	public void destroyAd() {
		Log.i(TAG, "destroyAd");
	}
}
