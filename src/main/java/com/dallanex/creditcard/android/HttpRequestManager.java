/*
 * Dispatches gateway requests to three worker threads through their Handlers and tracks which
 * workers are busy in a bit mask. sendRequest builds an HttpRequest aimed at the gateway URL, and
 * scheduleRequest picks a worker under the instance lock.
 */
package com.dallanex.creditcard.android;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Runs gateway requests on a few HttpWorkerThreads, one busy bit per worker. The gateway address is
 * the setting dallanex.gateway.
 */
public class HttpRequestManager {
	private static final int WORKER_COUNT = 3;
	private static HttpRequestManager instance;

	Context context;
	Handler[] handlers = new Handler[WORKER_COUNT];
	/**
	 * Bit i set means worker i holds a request; e.g. 0b011 sends the next request to worker 2.
	 */
	int busyMask;
	Integer failureState = Integer.valueOf(0);
	List<HttpRequest> failedRequests = new ArrayList<HttpRequest>();

	private HttpRequestManager(Context context) {
		// The application context outlives any activity, so the singleton holds no screen.
		this.context = context.getApplicationContext();
		for (int i = 0; i < WORKER_COUNT; i++) {
			HttpWorkerThread worker = new HttpWorkerThread(this, i);
			worker.start();
			// scheduleRequest reads handlers[slot], so each worker must have stored its Handler
			// before any request is sent.
			worker.setupHandler();
		}
	}

	public static synchronized HttpRequestManager getInstance(Context context) {
		if (instance == null) {
			instance = new HttpRequestManager(context);
		}
		return instance;
	}

	public void sendRequest(ArrayList<BasicNameValuePair> params, Handler handler) {
		sendRequest(params, 0, handler);
	}

	public void sendRequest(ArrayList<BasicNameValuePair> params, int category, Handler handler) {
		HttpRequest request = new HttpRequest(this);
		request.requestType = 1;
		// The JVM property dallanex.gateway overrides the built-in address.
		request.url = System.getProperty("dallanex.gateway", "https://gateway.example/");
		request.params = params;
		request.handler = handler;
		request.category = category;
		scheduleRequest(request, 0);
	}

	/**
	 * Hands the request to the first idle worker; when all are busy it queues on worker 0.
	 */
	synchronized void scheduleRequest(HttpRequest request, long delay) {
		// With mask 0b111 the loop finds nothing and slot stays 0, so the request waits in worker
		// 0's queue.
		int slot = 0;
		for (int i = 0; i < WORKER_COUNT; i++) {
			if ((busyMask & (1 << i)) == 0) {
				slot = i;
				break;
			}
		}
		busyMask |= 1 << slot;
		handlers[slot].sendMessageDelayed(handlers[slot].obtainMessage(0, request), delay);
	}
}
