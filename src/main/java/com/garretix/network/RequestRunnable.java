/*
 * Runs one signed request on a worker thread and hands the result to the callback, which must also
 * be the ApiRequest instance, since the constructor casts it.
 */
package com.garretix.network;

import android.os.Looper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class RequestRunnable implements Runnable {
	List<NameValuePair> params = new ArrayList<NameValuePair>();;
	String url;
	RequestCallback callback;
	ApiRequest apiRequest;
	private String httpMethod;
	
	public RequestRunnable(String urlKey,
			List<NameValuePair> params,RequestCallback callback,String httpMethod) {
		this.url=urlKey;
		this.params=params;
		this.callback=callback;
		this.httpMethod=httpMethod;
		apiRequest = (ApiRequest) callback;
		apiRequest.setListener(callback);
	}

	@Override
	public void run() {

		try {
			// sendSignedRequest may rethrow UnsupportedEncodingException undeclared
			if (false) {
				throw (UnsupportedEncodingException) null;
			}
			if (params != null) {
				Object result =ApiRequest.sendSignedRequest(url, params,httpMethod);
				if (result != null) {
					// A non-null result prepares a Looper on this thread before onResult, so
					// Handlers created there work; Looper.loop() then blocks this thread until
					// that looper quits. A null result skips the Looper, and a null params list
					// skips the request entirely.
					Looper.prepare();
					apiRequest.getListener().onResult(result);
					Looper.loop();

				} else
					apiRequest.getListener().onResult(null);

			}
		} catch (UnsupportedEncodingException localUnsupportedEncodingException) {
			localUnsupportedEncodingException.printStackTrace();
		}
	}
}
