/*
 * Forwards the activity lifecycle to the Lotuseed SDK through one shared instance: the static
 * init, pause and resume log the event and pass the Context to the matching instance method, which
 * calls Lotuseed.
 */
package com.caltaria.util;

import android.content.Context;
import android.util.Log;

import com.lotuseed.android.Lotuseed;

public class JdPayUtil {

	private static JdPayUtil m_Instance = null;
	
	private static String TAG = "JdPayUtil";
	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static JdPayUtil getInstance()
	{ 
		if (m_Instance == null)
		{
			m_Instance = new JdPayUtil();
		}

		return m_Instance;
	}
	
	public static void init(Context context){
		Log.e(TAG,"init");
		getInstance().doinit(context);
	}
	
	public static void pause(Context context){
		Log.e(TAG,"pause");
		getInstance().dopause(context);
	}
	
	public static void resume(Context context){
		Log.e(TAG,"resume");
		getInstance().doresume(context);
	}
	
	public void doinit(Context context){
		 Lotuseed.init(context);
	}
	
	public void dopause(Context context){
		Lotuseed.onPause(context);
	}
	
	public void doresume(Context context){
		Lotuseed.onResume(context);
	}
	
	
}
