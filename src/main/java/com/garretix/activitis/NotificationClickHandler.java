package com.garretix.activitis;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.a.a_2;

class NotificationClickHandler extends UmengNotificationClickHandler{

	final BaseApplication application;
	
	NotificationClickHandler(BaseApplication application){
		this.application = application;
	}
	
	@Override
	public void dealWithCustomAction(Context context,a_2 msg) {
		Toast.makeText(context, msg.l, Toast.LENGTH_LONG).show();
	}

}
