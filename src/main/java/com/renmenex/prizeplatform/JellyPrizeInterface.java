/*
 * Static entry point. init builds one shared platform, and gottaGift forwards to it; if init was
 * never called, gottaGift reports failure 0 at once through the native onResult.
 */
package com.renmenex.prizeplatform;

import android.content.Context;

/**
 *  快速嵌入式接口
 */
public class JellyPrizeInterface {

	private static JellyPrizePlatform platform = null;
	
	public static void init(Context context) {
		if( platform == null ) {
			// Call this on a thread with a Looper, normally the UI thread, because the platform
			// creates its Handler at construction time.
			platform = new JellyPrizePlatform(context);
		}
	}
	
	/**
	 * 弹出窗口领取礼品码
	 * @param title 窗口标题
	 * @param style 窗口类型
	 */
	public static void gottaGift(String title, int style) {
		
		if( platform == null ) {
			onResult(0);
		} else {
			platform.getGift(title, style);
		}
	}
	
	/**
	 * 领取结果返回
	 * @param aResult 结果码 {0: 兑奖失败, 1: 兑奖成功}
	 */
	public static native void onResult(int aResult);
}
