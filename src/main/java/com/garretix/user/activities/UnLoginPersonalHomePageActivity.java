/*
 * Personal-homepage screen shown when the user is not logged in. The activity handles its own
 * clicks: the login button starts LoginActivity for a result, and the back icon finishes. When
 * login returns RESULT_OK under the same request code, it opens PersonalHomepageActivity with the
 * stored uid as "send_invitation_user_id" and then finishes.
 */
package com.garretix.user.activities;

import com.garretix.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.community.PersonalHomepageActivity;
import com.garretix.util.UserPrefs;

public class UnLoginPersonalHomePageActivity extends Activity implements View.OnClickListener{
	private Button loginButton;
	private ImageView backIcon;
	/**
	 * The request code checked in onActivityResult. Results for any other code are ignored.
	 */
	private final int loginRequestCode = 0x121;
	private TextView titleView;
	
	private void setTitle(){
	    titleView.setText("个人主页");	
	}
	
	private void initViews(){
		loginButton = (Button) findViewById(R.id.login_button);
		backIcon = (ImageView) findViewById(R.id.back_gift);
		titleView = (TextView) findViewById(R.id.title);
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == loginRequestCode) {
			// -1 is Activity.RESULT_OK. A cancelled login, with result 0, leaves this screen open.
			if (resultCode == -1) {
				Intent intent = new Intent(this, PersonalHomepageActivity.class);
				// The uid is read after login has returned, so it is the newly stored one.
				intent.putExtra("send_invitation_user_id",  UserPrefs.getUid(this));
				startActivity(intent);
				
				finish();
			}
		}
		
	}
	
	 protected void onCreate(Bundle savedInstanceState)
	  {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_login_personal);
	    initViews();
	    
	    // Must come after initViews, which assigns titleView.
	    setTitle();
	    
	    loginButton.setOnClickListener(this);
	    backIcon.setOnClickListener(this);
	  }
	
	 public void onClick(View view) {
		// Ids other than the two handled here do nothing.
		if (view.getId() == R.id.login_button) {
			Intent in = new Intent(this, LoginActivity.class);
			startActivityForResult(in, loginRequestCode);
		} else if(view.getId() == R.id.back_gift){
			finish();
		} 
	}
}
