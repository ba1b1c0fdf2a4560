/*
 * Runs on the main thread after a custom push message arrives. It records the message as clicked
 * with UTrack and then shows the message's custom payload as a long toast.
 */
package com.garretix.activitis;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

class TrackClickRunnable implements Runnable {

	final UmengCustomMessageHandler handler;
	private final UMessage message;
	private final Context context;

	TrackClickRunnable(UmengCustomMessageHandler handler,
			final UMessage msg, final Context context) {
		this.handler = handler;
		this.message = msg;
		this.context = context;
	}

	@Override
	public void run() {
		UTrack.getInstance(handler.application.getApplicationContext()).trackMsgClick(message);
		Toast.makeText(context, message.custom, Toast.LENGTH_LONG).show();
	}

}
