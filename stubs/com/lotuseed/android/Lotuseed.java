/*
 * Stand-in for the Lotuseed analytics SDK (a service not part of this project): logs each call.
 */
package com.lotuseed.android;

import android.content.Context;
import android.util.Log;

public class Lotuseed {

	private static final String TAG = "Lotuseed";

	public static void init(Context context) {
		Log.i(TAG, "init");
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause");
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume");
	}
}
