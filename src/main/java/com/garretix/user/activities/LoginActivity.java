/*
 * Login screen. onCreate binds the phone, password and input fields, attaches a listener to each
 * link and button, and reacts to the "tag" extra. Tag "0" opens ConfirmPhoneActivity on top, and
 * tag "1" fills the phone field from "phoneNumber". Every network reply goes to one LoginHandler,
 * shared by TaskDispatcher and by the request objects built in loadDefaultUser and
 * loadNotifications. openRegisterActivity starts no activity itself; it sends a broadcast carrying
 * the RegisterActivity action string.
 */
package com.garretix.user.activities;

import com.garretix.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.garretix.network.TaskDispatcher;
import com.garretix.pojo.UserInfo;
import com.garretix.request.MessageRequest2;
import com.garretix.request.NotificationRequest;
import com.garretix.util.SmsCountDownTimer;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**  登录主界面 */
public class LoginActivity extends Activity {
	TaskDispatcher apiRequester;
	LoadingDialog loadingDialog;
	EditText phoneEdit;
	EditText passwordEdit;
	Button getCodeButton;
	EditText inputEdit;
	LinearLayout formLayout;
	String token;
	/**
	 * This field keeps "0", because onCreate reads the extra into a local variable of the same
	 * name and never assigns the field.
	 */
	String tag = "0";
	SmsCountDownTimer codeTimer;
	UserInfo userInfo;
	PushAgent pushAgent;
	private TextView forgotPasswordLink;
	RelativeLayout rootLayout;
	ImageView codeDivider;
	Context context;
	private Button registerButton;
	private Button forgetPasswordButton;
	private LocationManagerProxy locationManager;
	/**
	 * Created during field initialisation, before onCreate hands it to TaskDispatcher and before
	 * any request object uses it.
	 */
	Handler handler = new LoginHandler(this);

	final void openRegisterActivity() {
		Intent intent = new Intent();
		intent.setAction("com.garretix.user.activities.RegisterActivity");
		sendBroadcast(intent);
	}

	/**
	 * The parameter order is lng then lat, while the request lists lat first. The request goes out
	 * as a GET with 545 given both to the constructor and to onPrepared.
	 */
	final void loadDefaultUser(String lng, String lat) {
		MessageRequest2 requester = new MessageRequest2("Forum/Friend/getDefaultUser", 545);
		List params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("lat", lat));
		params.add(new BasicNameValuePair("lng", lng));
		requester.onPrepared(this.handler, params, 545, "get");
	}

	final void loadNotifications() {
		// Reads the uid on each call, so it uses whichever uid is stored at that moment.
		String uid = UserPrefs.getUid(this);

		// Uses the context field, which onCreate sets, so this method must not run before
		// onCreate.
		NotificationRequest notifications = new NotificationRequest(this.context, "System/notification", 369);
		notifications.addParam(new BasicNameValuePair("uid", uid));
		notifications.addParam(new BasicNameValuePair("platform", "0"));
		// Parameters here are added through addParam, so onPrepared receives null params and 0.
		notifications.onPrepared(this.handler, null, 0, "get");
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turns off Umeng's automatic activity timing, so the manual onPageStart and onPageEnd
		// calls below do the page tracking.
		com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
		setContentView(R.layout.activity_login);
		// Stored for loadNotifications, which reads this field instead of this.
		this.context = this;
		this.locationManager = LocationManagerProxy.getInstance(this);
		this.pushAgent = PushAgent.getInstance(this);
		
		Intent intent = getIntent();
		this.apiRequester = new TaskDispatcher(this, this.handler);
		this.inputEdit = (EditText) findViewById(R.id.login_input_edit);
		this.getCodeButton = (Button) findViewById(R.id.login_login_btn);
		this.formLayout = (LinearLayout) findViewById(R.id.login_form_layout);
		this.forgotPasswordLink = (TextView) findViewById(R.id.login_register_link);
		// The forgot-password link opens forget-password and the forget link submits; each goes by the
		// listener it is given, not by the view's name.
		this.forgotPasswordLink.setOnClickListener(new LoginToForgetPasswordListener(this));
		this.registerButton = (Button) findViewById(R.id.submit_button);
		this.registerButton.setOnClickListener(new LoginToRegisterListener(this));
		this.rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		this.codeDivider = (ImageView) findViewById(R.id.clear_code_icon);
		this.phoneEdit = (EditText) findViewById(R.id.login_phone_edit);
		this.passwordEdit = (EditText) findViewById(R.id.login_password_edit);
		this.phoneEdit.addTextChangedListener(new LoginPhoneTextWatcher(this));
		this.forgetPasswordButton = (Button) findViewById(R.id.login_forget_link);
		this.forgetPasswordButton.setOnClickListener(new LoginSubmitListener(this));
		this.getCodeButton.setOnClickListener(new LoginSendCodeListener(this));
		
		String tag = intent.getStringExtra("tag");
		// The two checks are independent. A missing tag (null) matches neither, so the screen
		// opens plain.
		if("0".equals(tag)){
			Intent in = new Intent(this,ConfirmPhoneActivity.class);
			startActivity(in);
		}
		if("1".equals(tag)){
			String phone = intent.getStringExtra("phoneNumber");
			this.phoneEdit.setText(phone);
			
		}
	}

	public void onPause() {
		super.onPause();
		com.statistics.agent.StatisticsAgent.onPause(this);
		
		com.umeng.analytics.MobclickAgent.onPageEnd("登录页");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	protected void onResume() {
		com.statistics.agent.StatisticsAgent.onResume(this);
		
		com.umeng.analytics.MobclickAgent.onPageStart("登录页");
		com.umeng.analytics.MobclickAgent.onResume(this);
		// super.onResume runs last here, after both trackers start.
		super.onResume();
	}
}
