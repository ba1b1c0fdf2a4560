/*
 * Shows the confirm screen for a scanned login. onCreate keeps the "token" extra from its intent
 * and hands this activity to the agree, back and close click listeners. Those listeners reach
 * token, handler and loadingDialog through its package-visible fields.
 */
package com.garretix.activitis;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.garretix.R;
import com.garretix.widget.LoadingDialog;

/**
 * Opened after a QR login scan: the user agrees (User/agreeLogin with the scanned token), goes
 * back or closes.
 */
public class AutoLoginActivity extends Activity {

	String token;
	Handler handler = new AutoLoginHandler(this);
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auto_login_layout);
		// Null if the starting intent carried no "token" extra.
		token = getIntent().getStringExtra("token");
		findViewById(R.id.auto_login).setOnClickListener(new AgreeLoginClickListener(this));
		findViewById(R.id.actionbar_back).setOnClickListener(new AutoLoginBackClickListener(this));
		findViewById(R.id.close_login).setOnClickListener(new AutoLoginFinishClickListener(this));
	}
}
