/*
 * Runs each message's HttpRequest on the worker's looper thread. It then clears the worker's bit
 * in the manager's busyMask; for example, index 2 clears the bit with value 4.
 */
package com.dallanex.creditcard.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class RequestHandler extends Handler {
	final HttpWorkerThread worker;
	
	RequestHandler(HttpWorkerThread thread, Looper looper) {
		super(looper);
		this.worker = thread;
	}

	@Override
	public void handleMessage(Message message) {
		this.worker.executeRequest((HttpRequest)message.obj);
		this.worker.manager.busyMask = this.worker.manager.busyMask & ~(1 << this.worker.index);
	}
}
