/*
 * Sends a GET to a base URL plus an encoded query string and returns the body text of a 200 reply.
 * The query keeps list order, puts a '?' first, joins name=value pairs with '&', URL-encodes each
 * value as UTF-8 and treats null values as empty. When UserPrefs holds a token, it goes into the
 * Tp-Authorize header after a space. A non-200 status, any exception, or a missing application
 * context gives null.
 */
package com.garretix.network;

import android.content.Context;

import com.garretix.activitis.BaseApplication;
import com.garretix.util.UserPrefs;

import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class HttpGetClient {
	private static HttpGetClient sInstance =  null;
	private final String CHARSET = "UTF-8";
	
	private final int CONNECT_TIMEOUT = 120 * 1000;
	private int socketTimeout = 120 * 1000;
	private final int BUFFER_SIZE = 10240;
	
	public HttpGetClient() {
	}
	
	public static HttpGetClient getInstance() {
		if (sInstance == null) {
			sInstance = new HttpGetClient();
		}
		
		return sInstance;
	}
		
    
	
	/**
	 * Example: [a=1, b=x y] gives "?a=1&b=x+y". An empty list leaves only "?", which the final
	 * deleteCharAt removes, giving "".
	 */
	public static String buildQuery(List<NameValuePair> params) {
		try {
			StringBuilder bodyBuilder;
			bodyBuilder = new StringBuilder();
			bodyBuilder.append("?");
			
			for (int i = 0; i < params.size(); i++) {
				String value = params.get(i).getValue()==null?"":params.get(i).getValue();
				bodyBuilder.append(params.get(i).getName()).append("=").append(URLEncoder.encode(value,"UTF-8")).append("&");

			}
			bodyBuilder.deleteCharAt(bodyBuilder.length() - 1);
			return bodyBuilder.toString();
		} catch (Throwable localThrowable) {
			throw rethrow(localThrowable);
		}
	}
	
	 public String get(String httpUrl , List<NameValuePair> params){
		 HttpResponse response = null;
		 HttpGet httpGet = null;
		 String result = null;
		 Context context=BaseApplication.getInstance();
		if(context!=null) {
			String query = buildQuery(params);
			 query.replaceAll(" ", "%20");
	    	 httpGet = new HttpGet(httpUrl + query);
	    	 if (UserPrefs.getToken(context)!=null){

	    		 httpGet.setHeader("Tp-Authorize"," " + UserPrefs.getToken(context));
	    	 }    		 		        
	         try {
	            // Each call builds fresh parameters and a new DefaultHttpClient, with 120 s limits
	            // to connect and to read.
	            BasicHttpParams httpParams = new BasicHttpParams();  
	            HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
	    		HttpProtocolParams.setContentCharset(httpParams, CHARSET);
	    		HttpProtocolParams.setHttpElementCharset(httpParams, CHARSET);
	    		HttpProtocolParams.setUseExpectContinue(httpParams, true);
	    		HttpClientParams.setRedirecting(httpParams, true);
	    		HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
	    		HttpConnectionParams.setSoTimeout(httpParams, this.socketTimeout);
	    		HttpConnectionParams.setSocketBufferSize(httpParams, BUFFER_SIZE);
	            httpGet.setParams(httpParams);
	            HttpClient httpClient = new DefaultHttpClient();  
	            response = httpClient.execute(httpGet);		 
	            // Only status 200 reads the body; any other status leaves result null, and after a
	            // response the status and full URL are printed to stdout.
	            if (response.getStatusLine().getStatusCode() == 200) {
	                result = EntityUtils.toString(response.getEntity());
	            } 
	            System.out.println("http:" + response.getStatusLine().getStatusCode() + "地址" + httpUrl + query);	 	          
	        } catch (Exception e) {
	        	
	        }
		}
	    return result;
	}

	// rethrows any throwable without declaring or wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
