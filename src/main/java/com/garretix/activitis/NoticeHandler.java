/*
 * Handler for the notice screen; message 2457 shows the skip button and the ad image together, and
 * every other code is ignored.
 */
package com.garretix.activitis;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class NoticeHandler extends Handler{
	final NoticeActivity activity;
	NoticeHandler(NoticeActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
			case 2457:
				activity.skipButton.setVisibility(View.VISIBLE);
				activity.adImage.setVisibility(View.VISIBLE);
				break;
		}
	}
}
