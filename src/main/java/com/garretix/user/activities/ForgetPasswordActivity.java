/*
 * Password-recovery screen. onCreate binds the phone field, the code field and two password
 * fields, and fills the phone field from the "phone" extra. It also attaches listeners to the back
 * icon, the send-code button, the submit button and phone focus changes. Server replies go to a
 * ForgetPasswordHandler, which is created with the activity and passed to TaskDispatcher. Fields
 * such as phoneNumber, countdownSeconds, codeTimer and loadingDialog are package-visible and are
 * never assigned in this class.
 */
package com.garretix.user.activities;

import com.garretix.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.network.TaskDispatcher;
import com.garretix.util.SmsCountDownTimer;
import com.garretix.widget.CustomAlertDialog;
import com.garretix.widget.LoadingDialog;

public class ForgetPasswordActivity extends Activity {
	/**
	 * Built during field initialisation, so it already exists when onCreate passes it to
	 * TaskDispatcher.
	 */
	Handler handler = new ForgetPasswordHandler(this);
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

	/**
	 * Builds a two-button CustomAlertDialog with ForgetPasswordDialogCallback and
	 * ForgetPasswordToRegisterListener, and shows it at once. The texts are fixed, so every call
	 * shows the same prompt.
	 */
	final void showUnregisteredDialog() {
		CustomAlertDialog dialog = new CustomAlertDialog(this, true, new ForgetPasswordDialogCallback(this), new ForgetPasswordToRegisterListener(this), "温馨提示", null, "该用户还未注册是否立即注册?", "取消", "确定");
		dialog.show();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_for_forgetpassword);
		this.apiRequester = new TaskDispatcher(this, this.handler);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("找回密码");
		ImageView back = (ImageView) findViewById(R.id.back_gift);
		back.setOnClickListener(new ForgetPasswordCloseListener(this));
		
		this.phoneEdit = (EditText) findViewById(R.id.phone_edit);
		Intent intent = getIntent();
		// getStringExtra returns null when no "phone" extra was sent, and setText(null) leaves the
		// field empty.
		this.phoneEdit.setText(intent.getStringExtra("phone"));
		this.codeEdit = (EditText) findViewById(R.id.code_edit);
		this.newPasswordEdit = (EditText) findViewById(R.id.password_new_edit);
		this.confirmPasswordEdit = (EditText) findViewById(R.id.password_confirm_edit);
		this.getCodeButton = (Button) findViewById(R.id.send_code_button);
		this.rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		this.clearPhoneIcon = (ImageView) findViewById(R.id.clear_phone_icon);
		this.clearCodeIcon = (ImageView) findViewById(R.id.clear_code_icon);
		this.clearPasswordIcon = (ImageView) findViewById(R.id.clear_password_icon);
		this.getCodeButton.setOnClickListener(new ForgetPasswordSendCodeListener(this));
		this.submitButton = (Button) findViewById(R.id.submit_button);
		// Submit starts disabled, and no code in this class enables it.
		this.submitButton.setEnabled(false);
		this.phoneEdit.setOnFocusChangeListener(new ForgetPasswordFocusListener(this));
		this.submitButton.setOnClickListener(new ForgetPasswordSubmitListener(this));

	}

	public void onPause()
	{
		super.onPause();
		// StatisticsAgent and Umeng page tracking are closed here and reopened in onResume under
		// the same page name. The page names in each pair must match.
		com.statistics.agent.StatisticsAgent.onPause(this);
		//友盟统计
		com.umeng.analytics.MobclickAgent.onPageEnd("找回密码");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	protected void onResume() {
		// Unlike onPause, the trackers start before super.onResume is called.
		com.statistics.agent.StatisticsAgent.onResume(this);
		//友盟统计
		com.umeng.analytics.MobclickAgent.onPageStart("找回密码");
		com.umeng.analytics.MobclickAgent.onResume(this);
		super.onResume();
	}
}
