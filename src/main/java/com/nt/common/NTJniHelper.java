/*
 * Relays requests from the game to the Handler set by init, as Messages that carry a code, an int
 * and a string; init(Handler) must run before sendMessage.
 */
package com.nt.common;

import android.app.Activity;
import android.os.Handler;

/**
 * 游戏(C++)向Java层发送消息
 */
public class NTJniHelper {

	private static Handler mHandler = null;
	private static Activity mActivity = null;

	public static void init(Handler handler) {
		mHandler = handler;
	}

	public static void init(Activity activity) {
		mActivity = activity;
	}

	// 8196: 自定义提示(obj), 1: 加载进度(arg1 = 1/0), 8197: 下载(obj = url)
	public static void sendMessage(int what, int arg1, String obj) {
		// arg2 is always 0. The message is only queued, and the Handler handles it later on its
		// own thread. If init(Handler) has not run, mHandler is null and this line throws.
		mHandler.obtainMessage(what, arg1, 0, obj).sendToTarget();
	}
}
