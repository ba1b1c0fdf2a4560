/*
 * Handles taps on push notifications that have a custom action by showing the message's custom
 * payload as a long toast.
 */
package com.garretix.activitis;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

class NotificationClickHandler extends UmengNotificationClickHandler{

	final BaseApplication application;
	
	NotificationClickHandler(BaseApplication application){
		this.application = application;
	}
	
	@Override
	public void dealWithCustomAction(Context context,UMessage msg) {
		Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
	}

}
