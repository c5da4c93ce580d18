/*
 * Static entry point for billing. initializeApp creates the purchase channel and hands it the app
 * id and key, and it must run before doBilling, which only forwards to that channel. The pause and
 * resume hooks just log, and the outcome of a pay comes back through the native onResult.
 */
package com.selvovex.pay;

import android.content.Context;
import android.util.Log;

import com.selvovex.paysdk.IPurchase;
import com.selvovex.paysdk.LTPurchaseCMCC;

/**
 *  支付快速嵌入式接口
 */
public class LTPayInterface {

	private static String TAG = "LTPayInterface";

	private static IPurchase purchase = null;

	public static void initializeApp(Context context, String appId, String appKey) {
		purchase = new LTPurchaseCMCC();
		purchase.initializeApp(context, appId, appKey);
	}

	/**
	 * 游戏发起计费
	 * @param payId 计费点 ("001".."010")
	 */
	public static void doBilling(String payId, int count, String name, boolean compatible) {
		// Throws NullPointerException if initializeApp has not run, since purchase starts as null.
		purchase.doBilling(payId, count, name, compatible);
	}

	public static void onPause(Context context) {
		Log.e(TAG, "pause");
	}

	public static void onResume(Context context) {
		Log.e(TAG, "resume");
	}

	/**
	 * 支付结果返回
	 * @param aResult 结果码 {0: 支付失败, 1: 支付成功}
	 */
	public static native void onResult(int aResult);
}
