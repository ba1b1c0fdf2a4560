/*
 * Builds and shows the full-screen login popup and wires its controls to listeners in this
 * package. show stores the context and the PopupWindow in static fields, and LoginHandler and the
 * listeners read them through this class rather than receiving them. Each call replaces the stored
 * popup and context, so only the latest popup can be dismissed through them.
 */
package com.garretix.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garretix.R;

public class LoginPopup {

	public static Context appContext;
	static String phoneNumber;
	static String payMode = "0";
	static PopupWindow popup;
	/**
	 * A single handler is shared by every popup and is created when the class loads, so it is
	 * bound to the looper of the loading thread.
	 */
	static Handler handler = new LoginHandler();

	public static void show(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// appContext must be set before any listener fires, because the handlers and
		// sendRegisterBroadcast use it.
		appContext = context;
		View popupView = inflater.inflate(R.layout.login_popup, null);
		popup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);

		popup.setTouchable(true);
		popup.setAnimationStyle(R.style.popupAnimation);
		popup.setOutsideTouchable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// This replaces the empty BitmapDrawable set just above; the last call decides the
		// background, a mostly opaque black tint.
		popup.setBackgroundDrawable(dw);
		popup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);

		final CheckBox cb = (CheckBox) popupView
				.findViewById(R.id.login_cb_popup);
		final Button bt = (Button) popupView.findViewById(R.id.login_bt_popup);
		ImageView iv = (ImageView) popupView.findViewById(R.id.iv_dismiss);
		iv.setOnClickListener(new DismissClickListener());
		bt.setOnClickListener(new LoginClickListener());

		cb.setOnClickListener(new AgreementCheckListener(cb, bt));

		TextView zcTV = (TextView) popupView
				.findViewById(R.id.login_register_popup);
		zcTV.setOnClickListener(new FastRegisterClickListener());

		Button checkCodeButton = (Button) popupView.findViewById(R.id.login_checkcode_bt_popup);
		
		// The check-code button shares the login button's listener type, so both buttons start the
		// same flow.
		checkCodeButton.setOnClickListener(new LoginClickListener());
		

	}

	/**
	 * The action string must match the receiver's filter, or refreshed login state is never picked
	 * up.
	 */
	static void sendRegisterBroadcast(){
		Intent intent = new Intent();
		intent.setAction("com.garretix.user.activities.RegisterActivity");
		appContext.sendBroadcast(intent);
	}
	
	
	
	
}
