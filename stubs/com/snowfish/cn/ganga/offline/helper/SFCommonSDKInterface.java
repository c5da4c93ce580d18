/*
 * Stand-in for the billing SDK (a service not part of this project): takes no payment and
 * answers every pay as failed, that is unpaid. Only a test's own call to setPaidForTest
 * makes it answer paid.
 */
package com.snowfish.cn.ganga.offline.helper;

import android.app.Activity;
import android.util.Log;

public class SFCommonSDKInterface {

	private static final String TAG = "SFCommonSDKInterface";

	private static boolean paid = false;

	public static void onInit(Activity activity) {
		Log.i(TAG, "onInit");
	}

	public static void pay(Activity activity, String payId, SFIPayResultListener listener) {
		Log.i(TAG, "pay " + payId + (paid ? ": paid" : ": unpaid"));
		if (paid) {
			listener.onSuccess(payId);
		} else {
			listener.onFailed(payId);
		}
	}

	/** For tests only. */
	public static void setPaidForTest(boolean answerPaid) {
		paid = answerPaid;
	}
}
