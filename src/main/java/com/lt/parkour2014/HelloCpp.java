/*
 * Game activity built on Cocos2d-x: it loads the native library, builds the GL view, and in
 * onCreate wires up the JNI event handler plus the payment, analytics and reward SDKs. onPause and
 * onResume pass each step to those SDKs after the superclass call.
 */
package com.lt.parkour2014;

import android.app.Activity;
import android.os.Bundle;

import com.selvovex.pay.LTPayInterface;
import com.renmenex.prizeplatform.JellyPrizeInterface;
import com.caltaria.util.JdPayUtil;
import com.nt.common.NTEventHandler;
import com.nt.common.NTJniHelper;
import com.tendcloud.tenddata.TCAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class HelloCpp extends Cocos2dxActivity{
    // Load the .so
    static {
            // Loads the native code when the class loads, before any instance runs.
            System.loadLibrary("hellocpp");
    }
    private  NTEventHandler msgHandler;
    static Activity mContext;
	 protected void onCreate(Bundle savedInstanceState){        super.onCreate(savedInstanceState);
	        
		JdPayUtil.init(this);
	 	
	 	// Must be set before the handler is built, because NTEventHandler keeps this Context for
	 	// its dialogs, toasts and browser launch.
	 	mContext                        = this;
        this.msgHandler                 = new NTEventHandler(mContext);
		NTJniHelper.init(msgHandler);
		NTJniHelper.init(mContext);
	 	//建立支付通道
		LTPayInterface.initializeApp(this, "YOUR_APP_ID", "YOUR_APP_KEY");

		//TD统计SDK初始化对接
		TCAgent.init(this);

		//初始化奖励墙SDK
		JellyPrizeInterface.init(this);
		
	 	
	}
	 
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // HelloCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
		JdPayUtil.pause(this);
		LTPayInterface.onPause(this);

		//TD统计SDK暂停回调对接
		TCAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		JdPayUtil.resume(this);
		LTPayInterface.onResume(this);

		//TD统计SDK重入回调对接
		TCAgent.onResume(this);
	}

}
