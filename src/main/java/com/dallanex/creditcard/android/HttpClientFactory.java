/*
 * Wraps a single Apache DefaultHttpClient, configured once with timeouts and a user agent; execute
 * passes each request straight to it and lets IOExceptions, including timeouts, reach the caller.
 */
package com.dallanex.creditcard.android;

import android.content.Context;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * HTTP client for the gateway workers, on Apache HttpClient.
 */
class HttpClientFactory {
	private final HttpClient client;

	private HttpClientFactory(String userAgent) {
		HttpParams params = new BasicHttpParams();
		// 20 s to connect and 30 s of socket silence before a read fails.
		HttpConnectionParams.setConnectionTimeout(params, 20000);
		HttpConnectionParams.setSoTimeout(params, 30000);
		HttpProtocolParams.setUserAgent(params, userAgent);
		client = new DefaultHttpClient(params);
	}

	/**
	 * Each call builds a new client; nothing is cached here.
	 */
	static HttpClientFactory newInstance(String userAgent, Context context) {
		return new HttpClientFactory(userAgent);
	}

	HttpResponse execute(HttpUriRequest request) throws IOException {
		return client.execute(request);
	}
}
