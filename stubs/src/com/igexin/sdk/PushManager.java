package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Getui push SDK's PushManager. No push service runs: each call is logged under
 * tag "PushManager" and the feedback call reports success. Push messages arrive only as the
 * broadcasts a test sends to the application's receiver.
 */
public class PushManager {
	private static PushManager instance;

	private PushManager() {
	}

	public static synchronized PushManager getInstance() {
		if (instance == null) {
			instance = new PushManager();
		}
		return instance;
	}

	public void initialize(Context context) {
		Log.i("PushManager", "initialize");
	}

	public void stopService(Context context) {
		Log.i("PushManager", "stopService");
	}

	public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
		Log.i("PushManager", "sendFeedbackMessage " + taskId + " " + messageId + " " + actionId);
		return true;
	}
}
