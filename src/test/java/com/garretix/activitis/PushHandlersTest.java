/*
 * Builds a UMessage by hand and passes it straight to UmengCustomMessageHandler. It checks that
 * dealWithCustomMessage toasts the message's custom text once the main looper runs, and that
 * getNotification for builder_id 1 uses R.layout.notification_view.
 */
package com.garretix.activitis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;

import com.garretix.R;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Umeng push: a custom message is toasted, builder 1 gets the app's own notification layout. */
@RunWith(RobolectricTestRunner.class)
public class PushHandlersTest {

	@Test
	public void customMessageIsToastedAndBuilderOneUsesTheOwnLayout() {
		BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
		UMessage msg = new UMessage();
		msg.title = "活动";
		msg.text = "新活动上线";
		msg.custom = "自定义消息";
		msg.builder_id = 1;
		UmengCustomMessageHandler handler = new UmengCustomMessageHandler(app);
		handler.dealWithCustomMessage(app, msg);
		// Idling runs anything dealWithCustomMessage posted to the main thread before the toast is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("自定义消息", ShadowToast.getTextOfLatestToast());

		// The same handler and message, now with builder_id 1, build the notification whose
		// content view is checked.
		Notification notification = handler.getNotification(app, msg);
		assertEquals(R.layout.notification_view, notification.contentView.getLayoutId());
	}
}
