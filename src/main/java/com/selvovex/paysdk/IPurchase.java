/*
 * Contract for a purchase channel: it is set up with a context and two strings, then bills a pay
 * point with a count, a name and a flag, and it also answers a few fixed queries.
 */
package com.selvovex.paysdk;

import android.content.Context;

/**
 * 支付通道接口
 */
public interface IPurchase {

	public void initializeApp(Context paramContext, String paramString1, String paramString2);

	public String getSDKVersion();

	public void doBilling(String paramString1, int paramInt1, String paramString2, boolean compatible);

	public boolean isMusicEnabled();

	public int getShowMode();

	public void moreGame(Context paramContext);

	public void exit(Context mContext);
}
