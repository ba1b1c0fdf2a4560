/*
 * Handles the reply to a sign-in request by its what code: 290 restyles the sign-in button and
 * removes its click listener, 0 reports a missing network, and any other code shows the text of
 * the message object if there is one. It writes to the activity and dailySignView fields of
 * RightMenuController, so it must run on the main thread.
 */
package com.garretix.widget;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.R;

/**
 * Receives the daily sign-in reply: on success (290) the sign-in button takes the signed style and
 * the drawer's score and gold are refreshed.
 */
class SignInHandler extends Handler {

	final RightMenuController menu;

	SignInHandler(RightMenuController menu) {
		this.menu = menu;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 290:
			Toast.makeText(menu.activity, "签到成功", Toast.LENGTH_SHORT).show();
			Drawable signInDraw = menu.activity.getResources().getDrawable(R.drawable.signin_success_icon);
			// setCompoundDrawables draws with the drawable's own bounds, so they are set first;
			// without them the icon would have zero size.
			signInDraw.setBounds(0, 0, signInDraw.getMinimumWidth(), signInDraw.getMinimumHeight());
			menu.dailySignView.setCompoundDrawables(null, signInDraw, null, null);
			menu.dailySignView.setBackgroundColor(menu.activity.getResources().getColor(R.color.signin_success));
			menu.dailySignView.setTextColor(menu.activity.getResources().getColor(R.color.signin_success_text));
			// Clearing the listener keeps the button from sending a second sign-in.
			menu.dailySignView.setOnClickListener(null);
			menu.activity.sendBroadcast(new Intent("com.garretix.refresh_score_gold"));
			break;
		case 0:
			Toast.makeText(menu.activity, "请设置网络连接", Toast.LENGTH_SHORT).show();
			break;
		default:
			if (msg.obj != null) {
				Toast.makeText(menu.activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
