/*
 * Registration screen. onCreate binds the phone, code and two password fields, fills the phone
 * field from the "phone" extra, and attaches listeners to the back icon, the send-code button, the
 * agreement and login links, submit and phone focus. Submit starts disabled, with grey text and a
 * faded background. Replies from TaskDispatcher go to a RegisterHandler built with the activity.
 * showMessageDialog shows an alert that uses RegisterDialogCallback and
 * RegisterToForgetPasswordListener.
 */
package com.garretix.user.activities;

import com.garretix.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.network.TaskDispatcher;
import com.garretix.util.SmsCountDownTimer;
import com.garretix.widget.CustomAlertDialog;
import com.garretix.widget.LoadingDialog;

/**
 * 注册界面
 */
public class RegisterActivity extends Activity {

	/**
	 * Built during field initialisation, so it is ready when onCreate passes it to TaskDispatcher.
	 */
	Handler handler = new RegisterHandler(this);
	TaskDispatcher apiRequester;
	EditText phoneEdit;
	EditText codeEdit;
	EditText newPasswordEdit;
	EditText confirmPasswordEdit;
	Button submitButton;
	Button getCodeButton;
	LoadingDialog loadingDialog;
	String phoneNumber;
	int countdownSeconds;
	SmsCountDownTimer codeTimer;
	ImageView clearPhoneIcon;
	ImageView clearCodeIcon;
	ImageView clearPasswordIcon;
	RelativeLayout rootLayout;
	LinearLayout agreementLayout;
	CheckBox agreementCheckBox;
	private TextView agreementLink;
	private TextView loginLink;

	/**
	 * The message argument becomes the dialog body. The heading text, both button labels and both
	 * listeners are the same on every call.
	 */
	final void showMessageDialog(String message, String title) {
		CustomAlertDialog dialog = new CustomAlertDialog(this, true, new RegisterDialogCallback(this), new RegisterToForgetPasswordListener(this), "温馨提示", null, message, "取消", "确定");
		dialog.show();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// Disables Umeng's automatic activity timing, leaving page tracking to the onPageStart and
		// onPageEnd calls in onResume and onPause.
		com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
		this.apiRequester = new TaskDispatcher(this, this.handler);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("注册");
		ImageView back = (ImageView) findViewById(R.id.back_gift);
		back.setOnClickListener(new CloseClickListener(this));

		this.phoneEdit = (EditText) findViewById(R.id.phone_edit);
		Intent intent = getIntent();
		// A missing "phone" extra gives null, which leaves the field empty.
		this.phoneEdit.setText(intent.getStringExtra("phone"));
		this.codeEdit = (EditText) findViewById(R.id.code_edit);
		this.newPasswordEdit = (EditText) findViewById(R.id.password_new_edit);
		this.confirmPasswordEdit = (EditText) findViewById(R.id.password_confirm_edit);
		this.getCodeButton = (Button) findViewById(R.id.send_code_button);
		this.rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		this.clearPhoneIcon = (ImageView) findViewById(R.id.clear_phone_icon);
		this.clearCodeIcon = (ImageView) findViewById(R.id.clear_code_icon);
		this.clearPasswordIcon = (ImageView) findViewById(R.id.clear_password_icon);
		this.agreementLayout = (LinearLayout) findViewById(R.id.agreement_layout);
		this.agreementLink = (TextView) findViewById(R.id.agreement_link);
		this.agreementCheckBox = (CheckBox) findViewById(R.id.agreement_checkbox);
		this.loginLink = (TextView) findViewById(R.id.login_link);
		// loginLink gets AgreementToggleListener and the send-code button gets
		// RegisterClickListener. Each view follows the listener it is given here, whatever the
		// view's name.
		this.loginLink.setOnClickListener(new AgreementToggleListener(this));
		this.agreementLink.setOnClickListener(new AgreementLinkListener(this));
		this.getCodeButton.setOnClickListener(new RegisterClickListener(this));
		this.submitButton = (Button) findViewById(R.id.submit_button);
		// Disabled, then grey text and background alpha 80 out of 255 so it looks unavailable. No
		// code in this class enables it again.
		this.submitButton.setEnabled(false);
		this.submitButton.setTextColor(Color.parseColor("#626e72"));
		this.submitButton.getBackground().setAlpha(80);
		this.phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
		this.submitButton.setOnClickListener(new RegisterSubmitListener(this));
	}

	public void onPause()
	{
		super.onPause();
		// The page name in onPause must match the one in onResume so the tracked page is closed.
		com.statistics.agent.StatisticsAgent.onPause(this);
		//友盟统计
		com.umeng.analytics.MobclickAgent.onPageEnd("注册");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	protected void onResume() {
		com.statistics.agent.StatisticsAgent.onResume(this);
		//友盟统计
		com.umeng.analytics.MobclickAgent.onPageStart("注册");
		com.umeng.analytics.MobclickAgent.onResume(this);
		// super.onResume runs last, after both trackers start.
		super.onResume();
	}
}
