package com.garretix.activitis;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.ai;
import android.widget.RemoteViews;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.a.a_2;

class UmengCustomMessageHandler extends UmengMessageHandler{

	final BaseApplication application;
	
	UmengCustomMessageHandler(BaseApplication application){
		this.application = application;
	}
	@Override
	public void dealWithCustomMessage(final Context context, final a_2 msg) {
		Handler handler = new Handler(application.getMainLooper());
	    handler.post(new TrackClickRunnable(this, msg, context));
	}
	
	@Override
	public Notification getNotification(Context context,
			a_2 msg) {
		switch (msg.r) {
		//自定义样式
		case 1:
			ai builder = new ai(context);
			RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
			myNotificationView.setTextViewText(R.id.notification_title, msg.e);
			myNotificationView.setTextViewText(R.id.notification_text, msg.f);
			myNotificationView.setImageViewBitmap(R.id.notification_large_icon, this.getLargeIcon(context, msg));
			myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
			builder.a(myNotificationView);
			Notification mNotification = builder.a();
			mNotification.contentView = myNotificationView;
			return mNotification;
		default:
			//其他样式使用默认通知
			return super.getNotification(context, msg);
		}
	}

}
