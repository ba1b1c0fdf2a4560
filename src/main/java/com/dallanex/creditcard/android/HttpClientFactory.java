package com.dallanex.creditcard.android;

import android.content.Context;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.HttpClientBuilder;

/**
 * HTTP client for the gateway workers, on Apache HttpClient.
 */
class HttpClientFactory {
	private final HttpClient client;

	private HttpClientFactory(String userAgent) {
		RequestConfig config = RequestConfig.custom().setConnectTimeout(20000).setSocketTimeout(30000).build();
		client = HttpClientBuilder.create().setUserAgent(userAgent).setDefaultRequestConfig(config).build();
	}

	static HttpClientFactory newInstance(String userAgent, Context context) {
		return new HttpClientFactory(userAgent);
	}

	HttpResponse execute(HttpUriRequest request) throws IOException {
		return client.execute(request);
	}
}
