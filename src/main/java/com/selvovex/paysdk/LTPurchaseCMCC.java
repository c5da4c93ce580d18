/*
 * Billing adapter. doBilling hands the pay id to a Handler, which calls ttMainActivity.GamePay
 * with it; the other billing arguments are ignored. mPaySet records pay ids added through
 * addUnRepeatePayId, and exit ends the process.
 */
package com.selvovex.paysdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.selvovex.pay.LTPayInterface;
import com.meltetia.TTMain.ttMainActivity;

import java.util.HashSet;
import java.util.Set;

public class LTPurchaseCMCC implements IPurchase{

	Context mContext;
	private Handler uiHandler;
	
    private Set mPaySet = new HashSet();
	/**
	 * Returns true when the id has not been added to mPaySet.
	 */
	private boolean getIsReapeatPayId(String payId) {

		boolean unrepeate = !mPaySet.contains(payId);
		return unrepeate;
	}

	public void addUnRepeatePayId(String payId) {
		mPaySet.add(payId);
	}
	
	/**
	 * Maps code 1 to result 1 and every other code to 0.
	 */
	Object exitCallback = new Object()  {   
		public void onResult(int paramInt, String paramString,
				Object paramObject) {	
			switch (paramInt)
			{
			case 1:
				LTPayInterface.onResult(1);

				break;
			case 2:
				LTPayInterface.onResult(0);
				break;
			default:
				LTPayInterface.onResult(0);
			}
		}
	};

	@Override
	public void initializeApp(Context paramContext, String paramString1,
			String paramString2) {
		mContext = paramContext;
		try{
			Activity activity = (Activity)mContext;

		}catch(Exception e)

		{
			e.printStackTrace();
		}
	}

	@Override
	public String getSDKVersion() {
		return "mm 2.3";
	}

	@Override
	public void doBilling(String paramString1, int paramInt1,
			String paramString2,boolean compatible) {
	// The message goes to uiHandler, so GamePay runs on the thread that constructed this object.
	Message msg = uiHandler.obtainMessage(0); 
		String mmpayId = paramString1;
 		msg.obj = mmpayId;
  		msg.sendToTarget(); //这里没有使用sendMessage，使用了sendToTarget
	}

	@Override
	public boolean isMusicEnabled() {
		return true;
	}

	@Override
	public int getShowMode() {
		return 0;
		
	}

	@Override
	public void moreGame(Context paramContext) {
		
	}

	@Override
	public void exit(Context mContext) {
		
		// Kills the whole process at once without finishing the activity first.
		System.exit(0);
		
	}
	
	public LTPurchaseCMCC() {
		

		// Handler() binds to the constructing thread's Looper, so this object must be created on a
		// thread that has one.
		uiHandler = new Handler() {
			public void handleMessage(Message msg) { 
			  String mmpayId = (String) msg.obj;
			try {
				
					getIsReapeatPayId(mmpayId);
					ttMainActivity.GamePay(mmpayId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			}
		}; 

	}
}
