/*
 * Exit-prompt callback. Confirming finishes the owner's activity and then kills the process, so
 * initializeApp must already have stored an Activity as the context.
 */
package com.selvovex.paysdk;

import android.app.Activity;

/**
 * 监听退出提示语的回调
 * 
 */
class LTPurchaseCMCCExitCallback {
	
	final LTPurchaseCMCC owner;
	
	LTPurchaseCMCCExitCallback(LTPurchaseCMCC owner) {
		this.owner = owner;
	}

	/**
	 * 退出游戏
	 */
	public void onConfirmExit() {
		((Activity) owner.mContext).finish();
		System.exit(0);
	}

	/**
	 * 取消退出游戏，继续游戏
	 */
	public void onCancelExit() {
		
	}
}
