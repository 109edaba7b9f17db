// Stand-in for the push ad SDK (an ad service, not rebuilt here): it logs each call and shows
// no ad.
package com.mwidxae.mkzbrxc28456;

import android.app.Activity;
import android.util.Log;

public class Prm {
	private static final String TAG = "Prm";

	public Prm(Activity activity, Object listener, boolean caching) {
		Log.i(TAG, "created");
	}

	public void runAppWall() {
		Log.i(TAG, "runAppWall: no app wall in this stand-in");
	}
}
