/*
 * Posts parameters as a UTF-8 form body and returns the reply text, with the same shared instance,
 * header and timeout setup as the GET client. The body keeps list order, so a list signed by
 * ApiRequest arrives sorted with the signature last. Null comes back when the application context
 * is missing, the status is not 200, or a ClientProtocolException or IOException is thrown; both
 * exceptions are printed.
 */
package com.garretix.network;

import android.content.Context;

import com.garretix.activitis.BaseApplication;
import com.garretix.util.UserPrefs;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class HttpPostClient {
	
	private static HttpPostClient sInstance = null;
	private final String CHARSET = "UTF-8";
	
	private final int CONNECT_TIMEOUT = 120 * 1000;
	private int socketTimeout = 120 * 1000;
	private final int BUFFER_SIZE = 10240;
	
	
	public HttpPostClient() {
		
	}
	
	public static HttpPostClient getInstance() {
		if (sInstance == null) {
			sInstance = new HttpPostClient();
		}
		
		return sInstance;
	}
	
	public String post(String url , List<NameValuePair> params) {

		Context context=BaseApplication.getInstance();
		String result = null;
		if(context!=null) {
		
	    	    HttpResponse response = null;

		    HttpPost httpPost = new HttpPost(url);	    		      
			// The header value is a space followed by the stored token; with no token the header
			// is left out.
			if (UserPrefs.getToken(context)!=null){

	    		httpPost.setHeader("Tp-Authorize", " " + UserPrefs.getToken(context));

		    }    		      	            	            	
	    	try {
	    		BasicHttpParams httpParams = new BasicHttpParams();  
	    		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
	    		HttpProtocolParams.setContentCharset(httpParams, CHARSET);
	    		HttpProtocolParams.setHttpElementCharset(httpParams, CHARSET);
	    		HttpProtocolParams.setUseExpectContinue(httpParams, true);
	    		HttpClientParams.setRedirecting(httpParams, true);
	    		HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
	    		HttpConnectionParams.setSoTimeout(httpParams, this.socketTimeout);
	    		HttpConnectionParams.setSocketBufferSize(httpParams, BUFFER_SIZE);
	    		// Each pair is form-encoded, e.g. a=x y and b=2 become "a=x+y&b=2".
	    		httpPost.setEntity(new UrlEncodedFormEntity(params, CHARSET)); 
	    		httpPost.setParams(httpParams);
	    		
	    		HttpClient client = new DefaultHttpClient(); 
	    		response = client.execute(httpPost);
	    		int statusCode = response.getStatusLine().getStatusCode();
	    		// The status is printed before it is checked, so non-200 replies are logged too;
	    		// only 200 reads the body.
	    		System.out.println("http:" + statusCode + "地址:"+url);	    		
	    		if (statusCode == 200) {
	    			result = EntityUtils.toString(response.getEntity());
	    		} 
	    	} catch (ClientProtocolException e) {
	    		e.printStackTrace();
	    	} catch (IOException e) {
	    		e.printStackTrace();
	    	}
		}
        return result;
	}	
}
