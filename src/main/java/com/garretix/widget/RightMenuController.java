/*
 * Builds the right-hand sliding drawer for a host activity and handles its two sign-in entries.
 * createSlidingMenu must run before any click, because it attaches the drawer and looks up the
 * views the clicks use. Daily sign sends a User/signIn GET with the current uid and code 290 to
 * SignInHandler. Offline sign opens the barcode scanner with request code 10. Although the class
 * extends Activity, it works through the activity passed to its constructor.
 */
package com.garretix.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.request.SimpleActionRequest2;
import com.garretix.network.RequestCallback;
import com.garretix.util.UserPrefs;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ralreno.oncon.barcode.core.CaptureActivity;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.message.BasicNameValuePair;

public class RightMenuController extends Activity implements OnClickListener {

	private SlidingMenu slidingMenu;
	TextView titleView;
	TextView statusView;
	TextView dailySignView;
	TextView offlineSignView;
	LoadingDialog signListener;
	
	private RequestCallback signRequest;
	
	/**
	 * The handler that the sign-in request posts its reply to.
	 */
	private Handler handler = new SignInHandler(this);
	
	final Activity activity;

	public RightMenuController(Activity activity){
		this.activity = activity;
	}

	private void initViews() {
		titleView = (TextView) slidingMenu
				.findViewById(R.id.right_drawer_title);
		statusView = (TextView) slidingMenu
				.findViewById(R.id.sign_status_textview);
		dailySignView = (TextView) slidingMenu
				.findViewById(R.id.daily_sign_textview);
		dailySignView.setOnClickListener(this);
		offlineSignView = (TextView) slidingMenu
				.findViewById(R.id.offline_sign_textview);
		offlineSignView.setOnClickListener(this);
	}
	
	private void requestDailySign(){
		
		// No login check here: with uid "0" the request is still sent with that uid.
		String uid = UserPrefs.getUid(activity);
		signRequest = new SimpleActionRequest2("User/signIn",
				290);
		signRequest.addParam(new BasicNameValuePair("uid", uid));
		signRequest.onPrepared(handler, null, 0, "get");
	}

	public SlidingMenu createSlidingMenu(){
		slidingMenu = new SlidingMenu(activity);
		slidingMenu.setMenu(R.layout.right_drawer_layout);
		slidingMenu.setMode(1);
		slidingMenu.setTouchModeAbove(2);
		slidingMenu.setBehindOffsetRes(R.dimen.left_menu_offset_px);
		slidingMenu.attachToActivity(activity, 1);
		
		initViews();
		
		return slidingMenu;
	}
	
    @Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.daily_sign_textview:
			com.statistics.agent.StatisticsAgent.onEvent(activity, "RightDailySign");
			MobclickAgent.onEvent(activity, "RightDailySign");
			requestDailySign();
			break;
		case R.id.offline_sign_textview:
			com.statistics.agent.StatisticsAgent.onEvent(activity, "RightOfflineSign");
			MobclickAgent.onEvent(activity, "RightOfflineSign");
			Intent intent = new Intent(activity, CaptureActivity.class);
			// The scan result arrives in the host activity's onActivityResult under code 10, not
			// in this class.
			activity.startActivityForResult(intent,10);
			break;
		}
	}

}
