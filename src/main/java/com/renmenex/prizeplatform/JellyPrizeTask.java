/*
 * Runs on a worker thread and sends one redemption request. It posts the package's fields as a
 * UTF-8 form, reads the body only on HTTP 200, and then always calls the observer exactly once.
 * The observer gets the body text, or null on any error, together with a status that is always 0.
 * The observer is called on this worker thread, so the callback must post to the UI itself.
 */
package com.renmenex.prizeplatform;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 联网验证兑奖码
 */
public class JellyPrizeTask implements Runnable {
	
	/**
	 * Both timeouts are in milliseconds: the socket read timeout and the connect timeout are each
	 * 20 seconds.
	 */
	private static final int SO_TIMEOUT = 20000;
    private static final int REQUEST_TIMEOUT = 20000;
	
	private JellyGiftPackage mGiftPkg;
	
	private OnlineConfigure mObserver;
	
	public JellyPrizeTask(JellyGiftPackage giftPkg, OnlineConfigure obv) {
		mObserver = obv;
        mGiftPkg = giftPkg;
	}

	public HttpClient getHttp() {
        BasicHttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, REQUEST_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);
        return new DefaultHttpClient(params);
    }
	
	@Override
	public void run() {
		
		String result = null;
		
		HttpPost httpPost = null; 
        HttpClient client = null; 
        
		try {
			httpPost = new HttpPost("http://prize.example/eve/prizeii.aspx");
	        
	    	//放入申请带给服务器的内容
	        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
	        
	        // The field keys c, p, u, tp and pr are what the server reads. tp is the style as a
	        // decimal string, for example "2".
	        pairs.add(new BasicNameValuePair("c" , mGiftPkg.getCid()));                   // 渠道号
	        pairs.add(new BasicNameValuePair("p", mGiftPkg.getPid()));                   // 游戏ID
	        pairs.add(new BasicNameValuePair("u", mGiftPkg.getUid()));                   // 设备ID 
	        pairs.add(new BasicNameValuePair("tp", ""+mGiftPkg.getType()));              // 兑奖类型
	        pairs.add(new BasicNameValuePair("pr", mGiftPkg.getPrizecode()));            // 礼品码
	        httpPost.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
	        httpPost.addHeader("co", "lt");
	        client = getHttp();
	        
        	//执行
			HttpResponse response = client.execute(httpPost);
            // Any status other than 200 leaves result null, which the caller treats as failure.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            	result = new String(EntityUtils.toByteArray(response.getEntity()), HTTP.UTF_8);
            }
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The connection manager is shut down on every path once a client exists, which
			// releases the connection before the callback runs.
			if( client != null )
				client.getConnectionManager().shutdown();
		}
        
        //接收
		mObserver.onCall(result, 0);
	}
	
	/*
	 * 异步任务完成接口
	 */
	public interface OnlineConfigure 
	{
		public void onCall(String response, int status);
	}
}
