/*
 * Builds and runs the left sliding drawer: a user header (avatar, nickname, score, gold, login and
 * logout buttons) above a nine-item grid. createSlidingMenu must be called first. It attaches the
 * drawer, looks up the views, fills the grid, and registers this object for push messages and
 * MessageReceiver for broadcasts; release undoes both. Login state is read from UserPrefs on each
 * use, with "0" meaning logged out. refreshUserState switches the header and, when logged in,
 * requests user info with code 289, which UserInfoHandler writes into the header. The helper
 * listeners and handler read and write this object's package-private fields.
 */
package com.garretix.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.market.RechargeNowActivity;
import com.garretix.pojo.GetUserInfo;
import com.garretix.request.UserDetailRequest;
import com.garretix.server.PushGeTuiReceiver;
import com.garretix.user.activities.LoginActivity;
import com.garretix.usercenter.MyScoreActivity;
import com.garretix.usercenter.UserInfoActivity;
import com.garretix.util.DeviceInfo;
import com.garretix.util.LoginPopup;
import com.garretix.util.UserPrefs;
import com.garretix.server.PushMessageListener;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ralreno.oncon.barcode.core.CaptureActivity;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WidgetLeftMenuController implements OnClickListener,PushMessageListener{

	SlidingMenu slidingMenu;
	/**
	 * Grid of menu items; child 3 holds the message badge that the receiver and push callback
	 * update.
	 */
	MyLeftDrawerGridView menuGrid;
	

    private ImageView avatarView;
    private ImageView scanView;
    TextView nicknameView;
    TextView scoreView;
    TextView goldView;
    private Button loginButton;
    private Button logoutButton;
    /**
     * Badge view: initViews first takes it from the whole drawer, and later lookups replace it
     * with cell 3's counter.
     */
    TextView messageCountView;
    private LinearLayout loggedInLayout;
    /**
     * Obtained in the constructor and again in createSlidingMenu; RemoveAliasTask uses it to drop
     * the alias.
     */
    PushAgent pushAgent;
    ImageView photoView;
    /**
     * Last user info from a 289 or 294 reply; null until the first reply, yet the score and gold
     * clicks read it.
     */
    GetUserInfo userInfo;
    /** The uid that the last logout was sent for; its push alias is removed when the reply comes. */
    String logoutUid;
    /**
     * Pushed message count from the last messageNumber broadcast, lowered by non-system reads.
     */
    int messageCount;
    /**
     * Receives the replies to requestData, the logout request and the exchange request.
     */
    @SuppressLint("HandlerLeak")
	Handler handler = new UserInfoHandler(this);
    
    /**
     * Parallel with menuTitles: index i of both makes grid item i, and the positions must match
     * the cases in MenuItemAnimationListener.
     */
    private int[] menuIcons={
    		R.drawable.ico_vip_card,R.drawable.ico_gift_bag,R.drawable.ico_game_manage,
    		R.drawable.ico_guild,R.drawable.ico_my_task,R.drawable.ico_modify_pass,
    		R.drawable.lefu_info,R.drawable.ico_recharge_now,R.drawable.collect_guild
    		};
    
    private String[] menuTitles={"我的会员卡","我的礼包","游戏管理","消息中心","我的任务","修改密码","关于我们","充值","收藏"};
    
    /**
     * Created with the controller but registered only in registerMessageReceiver.
     */
    private BroadcastReceiver receiver = new MessageReceiver(this);
    
    final Activity activity;
    
	public WidgetLeftMenuController(Activity activity){
		this.activity = activity;
		pushAgent = PushAgent.getInstance(activity);
	}

    public SlidingMenu createSlidingMenu() {

		slidingMenu = new SlidingMenu(activity);
		slidingMenu.setMenu(R.layout.left_drawer_layout);
		slidingMenu.setMode(0);
		slidingMenu.setTouchModeAbove(0);
		slidingMenu.setBehindOffsetRes(R.dimen.left_menu_offset_px);
		slidingMenu.attachToActivity(activity, 1);
		pushAgent = PushAgent.getInstance(activity);
		
		initViews();
		
		// Registers for push messages and for the badge and refresh broadcasts; release undoes
		// both when the host activity is destroyed.
		PushGeTuiReceiver.listeners.add(this);
		registerMessageReceiver();

		return slidingMenu;
	}

	/**
	 * Removes the push listener and the receiver that createSlidingMenu registered, when host is
	 * the activity this menu was made for.
	 */
	public void release(Activity host) {
		// Call at most once per createSlidingMenu: unregistering a receiver that is no longer
		// registered throws IllegalArgumentException.
		if (host == activity) {
			PushGeTuiReceiver.listeners.remove(this);
			activity.unregisterReceiver(receiver);
		}
	}
	
	private void initViews(){
		
		menuGrid=(MyLeftDrawerGridView) slidingMenu.findViewById(R.id.left_drawer_grid);
		
        List<Map<String, Object>> listItems=new ArrayList<Map<String, Object>>();

        int size = menuTitles.length;
        // Each map holds one item's icon and title under the keys the adapter binds to the image
        // and text views.
        for(int i=0;i<size;i++){
            Map<String, Object> listItem=new HashMap<String, Object>();
            
            listItem.put("ItemImageView", menuIcons[i]);
            listItem.put("ItemTextView", menuTitles[i]);
            listItems.add(listItem);
    
        }
		SimpleAdapter gridAdapter=new SimpleAdapter(activity.getApplicationContext(), listItems, R.layout.grid_view_left_listitem, new String[]{"ItemImageView","ItemTextView"}, new int[]{R.id.grid_iamgeview,R.id.grid_textview});
		menuGrid.setAdapter(gridAdapter);
		
		menuGrid.setOnItemClickListener(new MenuItemClickListener(this));
		
		avatarView = (ImageView) slidingMenu.findViewById(R.id.avatar_imageview);
		avatarView.setOnClickListener(this);
		scanView = (ImageView) slidingMenu.findViewById(R.id.scan_imageview);
		scanView.setOnClickListener(this);
		nicknameView=(TextView) slidingMenu.findViewById(R.id.name_textview);;
		scoreView=(TextView) slidingMenu.findViewById(R.id.score_textview);
		goldView=(TextView) slidingMenu.findViewById(R.id.gold_textview);
		loginButton=(Button) slidingMenu.findViewById(R.id.btnLogin);
		logoutButton = (Button) slidingMenu.findViewById(R.id.logout);	
		loggedInLayout=(LinearLayout) slidingMenu.findViewById(R.id.leftdrawer_userinfo_layout);
		photoView=(ImageView) slidingMenu.findViewById(R.id.photo_imageview);
		photoView.setOnClickListener(new PersonalHomeClickListener(this));
		messageCountView=(TextView) slidingMenu.findViewById(R.id.item_counter);

		// Must come after every header view is looked up, since it sets their visibility.
		refreshUserState();
		

		loginButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		scoreView.setOnClickListener(this);
		goldView.setOnClickListener(this);
		
	}
	
	final void openLogin(){
		
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}
	
	private void showLogoutDialog(){
		
		new CustomAlertDialog(activity, true,new CancelDialogListener(this),new LogoutDialogListener(this),"温馨提示",null ,"确定要退出帐号吗？","取消","确定").show();

	}
	
	void startItemAnimation(View view, int itemPosition){
		
        // Grows the tapped cell to 110% around its centre; with a 30 ms duration the end callback
        // opens the screen almost at once.
        ScaleAnimation animation = new ScaleAnimation(1, 1.1f, 1, 1.1f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);              
        animation.setDuration(30);
        animation.setAnimationListener(new MenuItemAnimationListener(this,view,itemPosition));      
        view.startAnimation(animation);	
	}
	
	   final void updateMessageCount(int number){
	    	
	    	for (int i = 0; i < menuGrid.getChildCount(); i++) {
				if(i==3){
					messageCountView=(TextView) menuGrid.getChildAt(i).findViewById(R.id.item_counter);
					
					// Example: messageCount 4 and number 3 shows 7. A number of 0 or less hides
					// the badge whatever messageCount is.
					if (number > 0) {
						messageCountView.setVisibility(View.VISIBLE);
						messageCountView.setText(String.valueOf(messageCount+number));
					} else {
						messageCountView.setVisibility(View.GONE);
					}
				}
			}
	    }
	    
	    public void requestData(String url, int requestCode) {
			
		     String uid = UserPrefs.getUid(activity);
		
			// Logged-out users send no request, so the handler gets no reply.
			if (!"0".equals(uid)) {
			
				UserDetailRequest request = new UserDetailRequest(url,requestCode);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("uid", uid));
				request.onPrepared(handler, params, 0, "get");
			}
		}
	 
	 public void refreshUserState() {
			// Logged out: only the login button and the default photo remain; user details and
			// logout are hidden.
			if ("0".equals(UserPrefs.getUid(activity))) {
				avatarView.setVisibility(View.GONE);
				scanView.setVisibility(View.GONE);
				nicknameView.setVisibility(View.GONE);
				logoutButton.setVisibility(View.GONE);
				loggedInLayout.setVisibility(View.GONE);
				loginButton.setVisibility(View.VISIBLE);
				photoView.setImageResource(R.drawable.ic_personhomepage);
			} else {
				avatarView.setVisibility(View.VISIBLE);
				scanView.setVisibility(View.VISIBLE);
				nicknameView.setVisibility(View.VISIBLE);
				nicknameView.setText(UserPrefs.getNickName(activity));
				logoutButton.setVisibility(View.VISIBLE);
				loggedInLayout.setVisibility(View.VISIBLE);
				loginButton.setVisibility(View.GONE);
				// The 289 reply fills score, gold and photo and sends the login broadcast.
				requestData("User/getUserInfo", 289);
					
			}
		}

	 /**
	  * Reuses one Intent, changing only its action, to tell each of five tabs that the user logged
	  * out.
	  */
	 public void sendLogoutBroadcast(){
			Intent intent = new Intent("TAB_RecommendActivity.loginout_user_select");
			activity.sendBroadcast(intent);
			intent.setAction("TAB_TaskActivity.loginout_user_select");
			activity.sendBroadcast(intent);
			intent.setAction("TAB_HALLActivity.loginout_user_select");
			activity.sendBroadcast(intent);
			intent.setAction("TAB_CommunityActivity.loginout_user_select");
			activity.sendBroadcast(intent);
			intent.setAction("TAB_MarketActivity.loginout_user_select");
			activity.sendBroadcast(intent);
		}

	 /**
	  * Same five tabs with login actions; sent on each 289 reply.
	  */
	 public void sendLoginBroadcast(){
		 Intent intent = new Intent("TAB_RecommendActivity.login_user_select");
		 activity.sendBroadcast(intent);
		 intent.setAction("TAB_TaskActivity.login_user_select");
		 activity.sendBroadcast(intent);
		 intent.setAction("TAB_HALLActivity.login_user_select");
		 activity.sendBroadcast(intent);
		 intent.setAction("TAB_CommunityActivity.login_user_select");
		 activity.sendBroadcast(intent);
		 intent.setAction("TAB_MarketActivity.login_user_select");
		 activity.sendBroadcast(intent);
	}

		 /**
		  * Called by createSlidingMenu; the four actions match the branches in MessageReceiver.
		  */
		 public void registerMessageReceiver() {
				IntentFilter filter = new IntentFilter();
				filter.addAction("com.garretix.messageNumber");
				filter.addAction("com.garretix.messageGone");
				filter.addAction("com.garretix.refresh_score_gold");
				filter.addAction("com.garretix.refresh_center_count");
				activity.registerReceiver(receiver, filter);
			}

		 
			//用户点击响应
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.avatar_imageview:
			        Intent intent1=new Intent();
			        intent1.setClass(activity, UserInfoActivity.class);
			        // The result returns to the host activity under request code 88.
			        activity.startActivityForResult(intent1,88);
					break;
				case R.id.scan_imageview:
					// The scanner opens only with a network; its result returns to the host
					// activity under code 4096.
					if(DeviceInfo.isNetworkAvailable(activity)){
						Intent intent = new Intent(activity,CaptureActivity.class);
						intent.putExtra("location", "autoLogin");
						activity.startActivityForResult(intent,4096);	
					}else{
						Toast.makeText(activity, "请检查网络连接", Toast.LENGTH_SHORT).show();
					}
					break;
				case R.id.btnLogin:
					
					LoginPopup.show(activity);
				
					break;
				case R.id.logout:
					showLogoutDialog();
					break;

				case R.id.score_textview:
					
					Intent intent = new Intent(activity, MyScoreActivity.class);
					// Relies on userInfo from an earlier 289 or 294 reply.
					intent.putExtra("score", userInfo.getScore());
					activity.startActivity(intent);
					
					break;
				
				case R.id.gold_textview:
					
					intent = new Intent(activity, RechargeNowActivity.class);
					intent.putExtra("score", userInfo.getScore());
					activity.startActivity(intent);	
					
					break;
				}
			}
			
			//推送消息处理回调接口
			@Override
			public void onNewMessage(String message, int code) {
				// code is added to messageCount for the badge. With no cached view,
				// updateMessageCount looks up cell 3 and hides the badge when code is 0 or less.
				if (messageCountView == null) {
					updateMessageCount(code);
				} else {
					messageCountView.setVisibility(View.VISIBLE);
					messageCountView.setText(String.valueOf(messageCount+code));
				}
			}
}
