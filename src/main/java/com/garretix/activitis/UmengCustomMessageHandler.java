/*
 * Customises push handling. Custom messages are passed to a TrackClickRunnable on the
 * application's main looper. Notifications with builder id 1 use the notification_view layout,
 * filled with the message's title, text and icons; every other id gets the default notification.
 */
package com.garretix.activitis;

import com.garretix.R;
import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

class UmengCustomMessageHandler extends UmengMessageHandler{

	final BaseApplication application;
	
	UmengCustomMessageHandler(BaseApplication application){
		this.application = application;
	}
	@Override
	public void dealWithCustomMessage(final Context context, final UMessage msg) {
		// Posting to the main looper lets the runnable show a toast whatever thread delivers the
		// message.
		Handler handler = new Handler(application.getMainLooper());
	    handler.post(new TrackClickRunnable(this, msg, context));
	}
	
	@Override
	public Notification getNotification(Context context,
			UMessage msg) {
		switch (msg.builder_id) {
		//自定义样式
		case 1:
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
			myNotificationView.setTextViewText(R.id.notification_title, msg.title);
			myNotificationView.setTextViewText(R.id.notification_text, msg.text);
			// The large and small icons come from the base class's getLargeIcon and getSmallIconId
			// for this message.
			myNotificationView.setImageViewBitmap(R.id.notification_large_icon, this.getLargeIcon(context, msg));
			myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
			builder.setContent(myNotificationView);
			Notification mNotification = builder.getNotification();
			// contentView is set again on the built notification so that it carries the custom
			// layout.
			mNotification.contentView = myNotificationView;
			return mNotification;
		default:
			//其他样式使用默认通知
			return super.getNotification(context, msg);
		}
	}

}
