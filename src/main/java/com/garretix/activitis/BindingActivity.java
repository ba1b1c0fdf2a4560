/*
 * Same flow as the auto-login screen but with the binding layout: onCreate keeps the scanned
 * "token" extra and hands this activity to the agree, back and close listeners, which use its
 * token, handler and loadingDialog fields.
 */
package com.garretix.activitis;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.garretix.R;
import com.garretix.widget.LoadingDialog;

/**
 * Opened after a QR binding scan: the user agrees (User/agreeLogin with the scanned token), goes
 * back or closes.
 */
public class BindingActivity extends Activity {

	String token;
	/**
	 * Created with the activity instance, before onCreate runs.
	 */
	Handler handler = new BindingHandler(this);
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.binding_login_layout);
		token = getIntent().getStringExtra("token");
		findViewById(R.id.auto_login).setOnClickListener(new BindingAgreeClickListener(this));
		findViewById(R.id.actionbar_back).setOnClickListener(new BindingBackClickListener(this));
		findViewById(R.id.close_login).setOnClickListener(new BindingFinishClickListener(this));
	}
}
