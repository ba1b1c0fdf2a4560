package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;

/**
 * Stand-in for the Sina Weibo SDK's request parameters: named values in insertion order.
 */
public class RequestParams {
	private final LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();

	public void put(String key, String value) {
		params.put(key, value);
	}

	public void put(String key, long value) {
		params.put(key, String.valueOf(value));
	}

	@Override
	public String toString() {
		return params.toString();
	}
}
