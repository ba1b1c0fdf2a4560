/*
 * Builds the nickname editing screen. onCreate sets the title, looks up the input, back and save
 * views, and attaches ModifyUserInfoCloseListener and ModifyUserInfoSubmitListener. It then
 * schedules ShowKeyboardTask on a Timer to run one second later. The handler field is created with
 * the activity before onCreate, and onResume and onPause report the page to the analytics agent.
 */
package com.garretix.usercenter;

import com.garretix.R;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.network.RequestCallback;

import java.util.Timer;

public class ModifyUserInfoActivity extends Activity {


	private Button saveButton;
	private TextView titleText;
	private ImageView backButton;
	EditText nicknameInput;
	RequestCallback dataHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_user_info);

		titleText = (TextView)findViewById(R.id.special_header_title);
		titleText.setText("昵称");
		nicknameInput = (EditText)findViewById(R.id.nickname_input);
		backButton = (ImageView)findViewById(R.id.special_close);
		backButton.setOnClickListener(new ModifyUserInfoCloseListener(this));
		saveButton = (Button)findViewById(R.id.profile_done);
		saveButton.setOnClickListener(new ModifyUserInfoSubmitListener(this));
		// A Timer runs its task on its own background thread, not the UI thread. The 1000 ms delay
		// means the task runs after the layout has been set.
		Timer timer = new Timer();  
		timer.schedule(new ShowKeyboardTask(this), 1000);
	}
	Handler handler = new ModifyUserInfoHandler(this);

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("修改个人资料");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart("修改个人资料");
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
