/*
 * Runs the redemption flow. getGift posts a message that opens the input dialog on the handler's
 * thread. A well-formed code starts a worker thread running JellyPrizeTask, and the task's
 * callback goes back through onResult. onResult posts a second message that hides the loading
 * dialog, passes the result to the native side and, for network outcomes, shows a toast. The
 * single mGiftPkg is shared across all attempts and is overwritten each time.
 */
package com.renmenex.prizeplatform;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 流程分析：
 *   1. 接口调用
 *   2. 数据包填充
 *   3. 礼品码有效性检测
 *   4. 创建线程联网验证礼品码
 *   5. 返回兑奖结果
 */
public class JellyPrizePlatform {
	
	private Context mContext;
	
	private JellyGiftPackage mGiftPkg;
	
	private ProgressDialog mLoading = null;
	
	/**
	 * Message 0 opens the dialog, with arg1 as the style. Message 1 ends a request: arg1 is the
	 * result and arg2 is 10 when the outcome came from the network path, or 0 when the caller has
	 * already handled any message.
	 */
	private Handler appHandler = new Handler() {
		public void handleMessage(Message msg) {
			if( msg.what == 0 ) {
				prizeDlg((String)msg.obj, msg.arg1);
			} else if( msg.what == 1 ) {
				showLoading(false);
				
				JellyPrizeInterface.onResult(msg.arg1);
				
				// For arg2 of 0 no toast is shown here, because each arg2 0 path shows its own
				// toast before returning.
				if( msg.arg2 == 10 ) {
					if( msg.arg1 == 1 ) {
						Toast.makeText(mContext, "兑奖成功 ！！祝你游戏愉快", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(mContext, "兑奖失败 ！！兑奖码无效或已被使用", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	};
	
	/**
	 * 构造初始奖励内容
	 * @param context
	 */
	public JellyPrizePlatform(Context context) {
		mContext = context;
		
		// A missing meta-data key, a missing metaData bundle or a failed device-id lookup throws.
		// The catch turns that into a null package, and prizeDlg then rejects every attempt.
		try {
			ApplicationInfo ai = mContext.getPackageManager().
					getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
			
			TelephonyManager telephonymanager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			// substring(1) drops the first character of each meta-data value.
			mGiftPkg = new JellyGiftPackage(ai.metaData.getString("TD_CHANNEL_ID").substring(1),
											ai.metaData.getString("LT_APPID").substring(1),
											telephonymanager.getDeviceId(),
											null);
		} catch (Exception e) {
			mGiftPkg = null;
		}
	}
	
	/**
	 * 获取领取兑奖的交互窗口
	 * @param title
	 * @param style
	 */
	private void prizeDlg(String title, int style) {
		
		// The network check runs before the package check, so without connectivity the version
		// message is never shown.
		if( !isNetOk() ) {
			onResult(0, 0);
			
			Toast.makeText(mContext, "网络连接失败 ！！", Toast.LENGTH_SHORT).show();
			return ;
		}
		
		if( mGiftPkg == null ) {
			onResult(0, 0);
			
			Toast.makeText(mContext, "很抱歉， 当前的游戏版本不参与活动 ！！ 请支持正版", Toast.LENGTH_SHORT).show();
			return ;
		}
		
		//根据显示风格，设置礼品包信息
		mGiftPkg.setType(style);
		
		AlertDialog.Builder prizeDlg = new AlertDialog.Builder(mContext);
		
		//根据主题设置标题内容
		prizeDlg.setTitle(title);
        prizeDlg.setMessage("请输入KEY:");
        
        //在当前界面放置输入框
        final EditText input = new EditText(mContext);
        prizeDlg.setView(input);
        
        //响应按键进行兑奖交互
        prizeDlg.setPositiveButton("兑 奖", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {
	        	String prize = input.getText().toString();
	        	// A code must be exactly 12 characters and start with LT in either case. For
	        	// example "lt12345abcde" passes and is stored as "LT12345ABCDE", while an
	        	// 11-character code goes to the else branch.
	        	if( prize != null && prize.length() == 12 
	        	&&  prize.toUpperCase().startsWith("LT") ) {
	        		// 显示兑奖等待界面
	        		showLoading(true);
	        		// 将兑换码放入礼品包
	        		mGiftPkg.setPrizecode(prize.toUpperCase());
				    
	        		// 检测合法性，并根据结果进行操作
	        		if( mGiftPkg.isValid() ) {
	        			// 创建线程，进行兑奖验证
					    new Thread(new JellyPrizeTask(mGiftPkg, 
							new JellyPrizeTask.OnlineConfigure() {
								@Override
								public void onCall(String result, int code) {
									// Only a response body exactly equal to "1" counts as success.
									// A null body from a failed request or a non-200 status is a
									// failure.
									if( result!=null && result.equals("1") ) {
										onResult(1, 10);
									} else {
										onResult(0, 10);
									}
								}}
							)
					    ).start();
				    } else {
				    	// The loading dialog is already visible here, and the posted message 1 is
				    	// what dismisses it.
				    	onResult(0, 10);
				    }
	        	} else {
	        		onResult(0, 0);
					
					Toast.makeText(mContext, "很抱歉，活动兑奖码无效 ！！请支持正版", Toast.LENGTH_SHORT).show();
					return ;
	        	}
	        }
        });
        
        // Cancel posts nothing, so no result reaches the native onResult for that attempt.
        prizeDlg.setNegativeButton("取 消", new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int whichButton) {
        		
        	}
        });
        
        prizeDlg.show();
	}
	
	/**
	 * 显示加载等待对话框
	 * @param show
	 */
	private void showLoading(boolean show) {
		
		if( show ) {
			// The loading dialog is reused if it still exists; dismissing it clears the reference,
			// so the next show creates a fresh one.
			if( mLoading != null ) {
				mLoading.show();
			} else {
				mLoading = ProgressDialog.show(mContext, null, "努力获取中, 请稍候...", true);
			}
		} else {
			if( mLoading != null ) {
				mLoading.dismiss();
				mLoading = null;
			}
		}
	}
	
	/**
	 * 接口调用
	 * @param title 窗口标题
	 * @param style 窗口类型
	 */
	public void getGift(String title, int style) {
		// Posting rather than calling prizeDlg directly lets any thread call getGift while the
		// dialog is still built on the handler's thread.
		Message msg = appHandler.obtainMessage(0);
		msg.obj = title;
		msg.arg1 = style;
		msg.sendToTarget();
	}
	
	/**
	 * 网络检测
	 * @return false: 网络错误或不可用， true: 网络可用
	 */
	public boolean isNetOk() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, or one that reports not available, returns false.
        if (manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isAvailable()) {
            return true;
        } else {
            return false;
        }
	}
	
	/**
	 * 线程回调返回兑奖结果
	 * @param result {0: 兑奖失败, 1: 兑奖成功}
	 */
	public void onResult(int result, int type) {
		// Called from the worker thread as well as the UI thread; posting to appHandler moves the
		// dialog and toast work onto the handler's thread.
		Message msg = appHandler.obtainMessage(1);
		msg.arg1 = result;
		msg.arg2 = type;
		msg.sendToTarget();
	}
}
