package com.umeng.message;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng push SDK's PushAgent. No push service is reached: each call is logged
 * under tag "PushAgent" and alias calls report success. Messages reach the application's
 * handlers only when a test hands them over.
 */
public class PushAgent {
	private static PushAgent instance;

	private PushAgent() {
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void enable() {
		Log.i("PushAgent", "enable");
	}

	public boolean addAlias(String alias, String type) {
		Log.i("PushAgent", "addAlias " + type + " " + alias);
		return true;
	}

	public boolean removeAlias(String alias, String type) {
		Log.i("PushAgent", "removeAlias " + type + " " + alias);
		return true;
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		Log.i("PushAgent", "setMessageHandler " + handler.getClass().getName());
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		Log.i("PushAgent", "setNotificationClickHandler " + handler.getClass().getName());
	}
}
