/*
 * Turns messages into UI actions. A what of 8197 opens msg.obj as a URL, 1 shows or hides a
 * loading dialog depending on arg1, and 8196 shows msg.obj in a custom toast. Other codes are
 * ignored. All three actions use the Context given to the constructor, which HelloCpp also passes
 * to NTJniHelper along with this handler.
 */
package com.nt.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.meltetia.TTMain.R;

public class NTEventHandler extends Handler
{
        private        Context                mContext                        = null ;
        private        ProgressDialog loading;
        private        long        lastShowTipTime                = 0;
       
        public NTEventHandler(Context c)
        {
                this.mContext = c ;
        }

        /**
         * Flag 1 shows the dialog only if none is showing, so repeated requests do not stack. Any
         * other value dismisses it and clears the field, so the next show builds a new dialog.
         */
        private void loading(int flag)
        {
                if(flag == 1)        //加载进度
                {
                        if(loading == null)        //如果菊花不存在
                        {
                                loading = ProgressDialog.show(mContext, "", "数据加载中， 请稍候~", true); //创建
                                loading.setContentView(R.layout.customprogress);
                        }
                }
                else
                {
                        if(loading != null)        //如果菊花不为空
                        {
                                loading.dismiss();        //隐藏

                                loading = null;
                        }
                }
        }

        //下载
		public void downLoad( String url ) 
        {
                final Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                intent.setAction(Intent.ACTION_VIEW);
                // NEW_TASK lets the intent start even when the stored Context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try
                {
                        mContext.startActivity (intent);
                }
                catch(Exception e)
                {
                        // If no app can open the URL or the launch throws, the user sees a toast
                        // instead of a crash.
                        myToast("浏览器打开异常", Toast.LENGTH_SHORT, R.anim.toast_in, true);
                }
		 }

		public void handleMessage(Message msg) 
		{
                super.handleMessage(msg);

                switch(msg.what)
                {
                case 8197:
                        downLoad((String)msg.obj);
                        break;
	        	case 1:        //加载进度(msg.arg1 = 1/0)
	        		loading(msg.arg1);
	                break;
	        //自定义提示        
	        case 8196:
	                // msg.obj must be a String here and for 8197, otherwise the cast throws.
	                myToast((String) msg.obj, Toast.LENGTH_SHORT, R.anim.toast_in, true );
	                break;
	        default:
	                  break;
                }
 
		}
		
	    // 自定义tost提示
	    public void myToast( String text , int time , int animId , boolean isAnim)
	    {
	            lastShowTipTime = System.currentTimeMillis();
	           
	            // 将一个xml解析为view对象
	            View toastRoot = LayoutInflater.from( mContext ).inflate( R.layout.toast_bg, null);

	            // The toast itself uses the application context, while its view is inflated with
	            // the stored Context.
	            Toast toast = new Toast( mContext.getApplicationContext());
	            toast.setView( toastRoot );
	            toast.setDuration( time );
	            TextView tv = (TextView) toastRoot.findViewById( R.id.toast_tv );
	            tv.setText( text );
	           
	            // Only the text view is animated, using the animation resource animId.
	            if( isAnim )
	            {
	                    Animation anim = AnimationUtils.loadAnimation( mContext, animId );
	                    tv.startAnimation( anim );
	            }
	           
	            toast.show();
	    }
}
