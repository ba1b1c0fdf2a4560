/*
 * Change-password screen. onCreate binds three password fields and their clear icons, greys out
 * and disables submit, and attaches the submit listener and a text watcher on the old-password
 * field. It then schedules ShowKeyboardTask to run half a second later. Replies go to a
 * ModifyPasswordHandler passed to TaskDispatcher. Each resume rechecks the stored uid and shows
 * the login popup while it is "0".
 */
package com.garretix.user.activities;

import com.garretix.R;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.network.TaskDispatcher;
import com.garretix.util.LoginPopup;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;

import java.util.Timer;

public class ModifyPasswordActivity extends Activity {
	private TextView titleView;
	/**
	 * Created during field initialisation, so onCreate can pass it straight to TaskDispatcher.
	 */
	private Handler handler = new ModifyPasswordHandler(this);
	TaskDispatcher apiRequester;
	EditText oldPasswordEdit;
	EditText newPasswordEdit;
	EditText confirmPasswordEdit;
	String oldPassword;
	String newPassword;
	String confirmPassword;
	LoadingDialog loadingDialog;
	RelativeLayout rootLayout;
	ImageView clearOldIcon;
	ImageView clearNewIcon;
	ImageView clearConfirmIcon;
	Button submitButton;
	private ImageView backIcon;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
		setContentView(R.layout.activity_modify_password);
		this.apiRequester = new TaskDispatcher(this, this.handler);
		this.titleView = (TextView) findViewById(R.id.title);
		this.titleView.setText("修改密码");
		this.backIcon = (ImageView) findViewById(R.id.back_gift);
		this.backIcon.setOnClickListener(new ModifyPasswordCloseListener(this));

		this.oldPasswordEdit = (EditText) findViewById(R.id.password_old_edit);
		this.newPasswordEdit = (EditText) findViewById(R.id.modify_password_new_edit);
		this.confirmPasswordEdit = (EditText) findViewById(R.id.modify_password_confirm_edit);
		this.rootLayout = (RelativeLayout) findViewById(R.id.modify_root_layout);
		this.clearOldIcon = (ImageView) findViewById(R.id.clear_old_icon);
		this.clearNewIcon = (ImageView) findViewById(R.id.clear_new_icon);
		this.clearConfirmIcon = (ImageView) findViewById(R.id.clear_confirm_icon);
		this.submitButton = (Button) findViewById(R.id.modify_submit_button);
		// Alpha 80 out of 255 fades the background to about a third. Together with the grey text
		// and setEnabled(false), this makes submit look unavailable.
		this.submitButton.getBackground().setAlpha(80);
		this.submitButton.setTextColor(Color.parseColor("#626e72"));

		this.submitButton.setEnabled(false);
		this.submitButton.setOnClickListener(new ModifyPasswordSubmitListener(this));
		// Only the old-password field gets a text watcher here.
		this.oldPasswordEdit.addTextChangedListener(new ModifyPasswordTextWatcher(this));
		// java.util.Timer runs ShowKeyboardTask on the timer's own background thread after 500 ms,
		// not on the UI thread.
		Timer timer = new Timer();
		timer.schedule(new ShowKeyboardTask(this), 500L);
	}

	public void onPause()
	{
		super.onPause();
		com.statistics.agent.StatisticsAgent.onPause(this);
		//友盟统计
		com.umeng.analytics.MobclickAgent.onPageEnd("修改密码");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	public void onResume()
	{
		super.onResume();
		// The check runs on every resume, including the return from login, so a uid that is still
		// "0" shows the popup again.
		String uid = UserPrefs.getUid(this);
	   if("0".equals(uid)) {
		   LoginPopup.show(this); 
	   }
		com.statistics.agent.StatisticsAgent.onResume(this);
		//友盟统计
		com.umeng.analytics.MobclickAgent.onPageStart("修改密码");
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
