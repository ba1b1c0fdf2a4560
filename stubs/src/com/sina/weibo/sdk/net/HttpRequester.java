package com.sina.weibo.sdk.net;

import android.util.Log;

/**
 * Stand-in for the Sina Weibo SDK's HttpRequester: the Weibo API host is not reached; each
 * request is logged under tag "HttpRequester" and gets no answer.
 */
public class HttpRequester {

	public static void request(String url, RequestParams params, String method, RequestListener listener) {
		Log.i("HttpRequester", method + " " + url + " " + params);
	}
}
