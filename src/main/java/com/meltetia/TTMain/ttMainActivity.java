/*
 * Shows a confirm dialog for an in-game purchase and, on confirmation, pays through
 * SFCommonSDKInterface. GamePay fills the static t and msg from the pay id, and the confirm button
 * passes t to order. order reports 1 to LTPayInterface on success and 0 on cancel or failure.
 * Everything goes through the static instance set in onCreate, so GamePay depends on onCreate
 * having run.
 */
package com.meltetia.TTMain;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.selvovex.pay.LTPayInterface;
import com.lt.parkour2014.HelloCpp;
import com.snowfish.cn.ganga.offline.helper.SFCommonSDKInterface;
import com.snowfish.cn.ganga.offline.helper.SFIPayResultListener;

public class ttMainActivity extends HelloCpp {
	public static int t;
	public static ttMainActivity instance;
	public static AlertDialog.Builder builder;;
	public static String msg;
	/**
	 * Maps ids "001" to "010" onto t values 0 to 9. An id outside that set leaves t and msg as the
	 * previous call left them. The dialog is shown through runOnUiThread.
	 */
	public static void GamePay(String payId) {
		if (payId.equals("001")) {
			t = 0;
			msg = "是否购买无限爱心，仅需6元";
		}
		if (payId.equals("002")) {
			t = 1;
			msg = "是否购买爱心x5，仅需2元";
		}
		if (payId.equals("003")) {
			t = 2;
			msg = "是否购买复活，仅需2元";
		}
		if (payId.equals("004")) {
			t = 3;
			msg = "是否购买天使精灵，仅需1元";
		}
		if (payId.equals("005")) {
			t = 4;
			msg = "是否购买赤焰精灵，仅需2元";
		}
		if (payId.equals("006")) {
			t = 5;
			msg = "是否购买暗域精灵，仅需3元";
		}
		if (payId.equals("007")) {
			t = 6;
			msg = "是否购买豪华大礼包，仅需0.10元";
		}
		if(payId.equals("008")) {
			t = 7;
			msg = "是否购买金币大礼包，仅需4元";
		}
		if(payId.equals("009")) {
			t = 8;
			msg = "是否购买叛逆小萝莉，仅需3.90元";
		}
		if(payId.equals("010")) {
			t = 9;
			msg = "是否购买暴走女汉子，仅需6元";
		}
		
		 builder=new AlertDialog.Builder(instance);
	     builder.setTitle("支付提醒");
	     builder.setMessage(msg); 
	     
	    
		  builder.setNegativeButton("取消",
		     new DialogInterface.OnClickListener() {
			 public void onClick(DialogInterface dialog, int which) { 
		    	 
			    
			 }
		 });
		  builder.setPositiveButton("确定",
		     new DialogInterface.OnClickListener() {
			 public void onClick(DialogInterface dialog, int which) {
		    	 // Reads t when the button is clicked, so a GamePay call made before the click
		    	 // changes which item is ordered.
		    	 order(t);
			 }
		 });
		  instance.runOnUiThread(new Runnable() {
	             @Override
	             public void run() {
	                  builder.create().show(); 
	             }
	          });

	}

	public static String[] payCode = { "30000894790510", "30000894790509",
			"30000894790508", "30000894790507", "30000894790506",
			"30000894790505", "30000894790504", "30000894790503",
			"30000894790502", "30000894790501" };

	public static void order(int id) {
		// The SDK receives the index as a string. For example, "003" gives t 2 and the id "2".
		SFCommonSDKInterface.pay(instance, "" + id, new SFIPayResultListener() {
			public void onCanceled(String code) {

				android.util.Log.d("payment", "SBSBSBSBS");
				LTPayInterface.onResult(0);
			}

			public void onFailed(String code) {
				android.util.Log.d("payment", "SBSBSBSBS");
				LTPayInterface.onResult(0);
			}

			public void onSuccess(String result) {
				android.util.Log.d("payment", "aaaaaaaaa");
				LTPayInterface.onResult(1);

				android.util.Log.d("payment", "bbbbbbbbbb");
			}
		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// If the SDK init fails, the error is only printed, so the activity still starts.
		try {
			SFCommonSDKInterface.onInit(instance);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
