/*
 * Stand-in for the billing SDK's result listener (the SDK is a service not part of this project).
 */
package com.snowfish.cn.ganga.offline.helper;

public interface SFIPayResultListener {

	void onCanceled(String code);

	void onFailed(String code);

	void onSuccess(String result);
}
