/*
 * Carries one HTTP job through HttpRequestManager and HttpWorkerThread: its type, URL, form
 * parameters, retries left, result and the Handler that is told the outcome.
 */
package com.dallanex.creditcard.android;

import android.os.Handler;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class HttpRequest {
	final HttpRequestManager owner;
	public int requestType;
	public String url;
	public ArrayList<BasicNameValuePair> params;
	/**
	 * HttpWorkerThread spends one retry per failure. At zero, failures go to the manager's failure
	 * handling.
	 */
	public int retryCount;
	public Object result;
	public Handler handler;
	public int category;

	public HttpRequest(HttpRequestManager manager) {
		this.owner = manager;
		this.retryCount = 0;
	}
}
