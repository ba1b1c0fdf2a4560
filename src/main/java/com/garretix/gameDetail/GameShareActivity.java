/*
 * Lets the user share a game page to WeChat, either to a chat or to the timeline. onCreate binds
 * the three buttons, registers the app with the WeChat API, records whether WeChat is installed,
 * and routes every click to onClick. Each share first needs WeChat to be installed and the network
 * to be up. It then stores the share id and type ("0" chat, "1" timeline) in UserPrefs, builds a
 * web-page message from intent extras, sends it on a new thread and closes the screen.
 */
package com.garretix.gameDetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.util.DeviceInfo;
import com.garretix.util.StringUtils;
import com.garretix.util.UserPrefs;
import com.statistics.agent.StatisticsAgent;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.umeng.analytics.MobclickAgent;

public class GameShareActivity extends Activity implements View.OnClickListener {
    /**
     * The same id is used both to create the API object and to register the app.
     */
    private String appId = "YOUR_WECHAT_APP_ID";
    IWXAPI wxApi;
    private boolean isWxAvailable = false;
    private Intent intent;
    private ImageView shareFriendsButton;
    private ImageView shareCircleButton;
    private ImageView closeButton;
    /**
     * A null argument yields only the current milliseconds as a string. Otherwise the milliseconds
     * are appended directly, so "img" becomes "img" followed by the millisecond digits.
     */
    final String appendTimestamp(String paramString) 
    {
        if(paramString == null){
            return String.valueOf(System.currentTimeMillis());
        } else {
            return (new StringBuilder(String.valueOf(paramString))).append(System.currentTimeMillis()).toString();
        }
    }
    
    private void initViews() {
        closeButton=(ImageView) findViewById(R.id.share_close);
        shareFriendsButton=(ImageView)findViewById(R.id.btn_session);
        shareCircleButton=(ImageView)findViewById(R.id.btn_timeline);
    }
    private void initWeChat(){
        intent = getIntent();
        wxApi = WXAPIFactory.createWXAPI(this, appId);
        wxApi.registerApp(appId);
        // Checked once here and not refreshed, so installing WeChat while this screen is open is
        // not noticed.
        isWxAvailable = wxApi.isWXAppInstalled();
    }

    private void setupListeners() {
        closeButton.setOnClickListener(this);
        shareFriendsButton.setOnClickListener(this);
        shareCircleButton.setOnClickListener(this);
    }
    private void shareToCircle() {
        if (isWxAvailable) {
            if(DeviceInfo.isNetworkAvailable(this)){
                // Records the shared item's id with type "1", marking a timeline share.
                UserPrefs.setGameShareId(this,intent.getStringExtra("id"));
                UserPrefs.setGameShareType(this,"1");
                
                StatisticsAgent.onEvent(this,"ShareFriendsCircle");
                MobclickAgent.onEvent(this,"ShareFriendsCircle");
                
                String iconUrl=intent.getStringExtra("iconUrl");
                String gameName=intent.getStringExtra("gameName");
                String description=intent.getStringExtra("description");
                String htmlUrl=intent.getStringExtra("htmlUrl");
                // The description is passed with a limit of 20 to produce the fallback title used
                // when shortDescription is absent.
                String shareTitle = StringUtils.stripHtmlAndTruncate(description,20);

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl=htmlUrl;
                
                WXMediaMessage msg = new WXMediaMessage(webpage);
                String title=intent.getStringExtra("shortDescription");
                // A non-empty shortDescription becomes the title, and the long-description
                // fallback is used otherwise. Either one is prefixed with "gameName:" unless
                // gameName is exactly "". A null gameName is not equal to "", so it is
                // concatenated as the text "null".
                if(title!=null && !"".equals(title)) {
                    if("".equals(gameName)) {
                        msg.title=title;
                    }else {
                        msg.title=gameName+":"+title;
                    }
                }else {
                    if("".equals(gameName)) {
                        msg.title=shareTitle;
                    }else{
                        msg.title=gameName+":"+shareTitle;
                    }
                }
                
                String des = intent.getStringExtra("description");
                // The message body is the description passed with a limit of 100, separate from
                // the 20-limit title text.
                des = StringUtils.stripHtmlAndTruncate(des, 100);
                msg.description = des;
               // Sending runs on a new thread, off the UI thread. finish() follows at once,
               // without waiting for the send to complete.
               new Thread(new ShareToTimelineTask(this, msg, iconUrl)).start();
                finish();
            }else{
                Toast.makeText(this, "网络连接不可用,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(this, "请到微信官网安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareToFriends() {
        if (isWxAvailable) {
            if(DeviceInfo.isNetworkAvailable(this)){
           
                UserPrefs.setGameShareId(this,intent.getStringExtra("id"));
                // Type "0" marks a chat share, in contrast to "1" in shareToCircle.
                UserPrefs.setGameShareType(this,"0");
                StatisticsAgent.onEvent(this,"ShareFriends");
                MobclickAgent.onEvent(this,"ShareFriends");
                
                String iconUrl=intent.getStringExtra("iconUrl");
                String gameName=intent.getStringExtra("gameName");
                String description=intent.getStringExtra("description");
                String htmlUrl=intent.getStringExtra("htmlUrl");
                String shareTitle = StringUtils.stripHtmlAndTruncate(description,20);
                
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl=htmlUrl;

                WXMediaMessage msg = new WXMediaMessage(webpage);
                String title=intent.getStringExtra("shortDescription");
                // An invitation share uses shortDescription alone, with no game-name prefix, even
                // when it is null. Otherwise the "gameName:" prefix is always added, since this
                // path has no empty-name check.
                if("invitation".equals(intent.getStringExtra("share_from"))){
                    msg.title=title;
                } else if(title!=null && !"".equals(title)) {
                    msg.title=gameName+":"+title;
                } else {
                    msg.title=gameName+":"+shareTitle;
                }
                String des = intent.getStringExtra("description");
                des = StringUtils.stripHtmlAndTruncate(des, 100);
                msg.description = des;
                new Thread(new ShareToSessionTask(this, msg, iconUrl)).start();
                finish();
            }else{
                Toast.makeText(this, "网络连接不可用,请稍后重试", Toast.LENGTH_SHORT).show();
            }
            }else {
                Toast.makeText(this, "请到微信官网安装微信客户端", Toast.LENGTH_SHORT).show();
            }
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by reference against the three bound buttons. Any other view does
        // nothing.
        if(v==closeButton) {
            finish();
        }else if(v==shareFriendsButton) {
            shareToFriends();
        }else if(v==shareCircleButton) {
            shareToCircle();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_share_show);
        
        MobclickAgent.openActivityDurationTrack(false);

        initViews();
        initWeChat();
        setupListeners();
    }
    
    @Override
	public void onPause() {
    	 super.onPause();
    	StatisticsAgent.onPause(this);
    	MobclickAgent.onPageEnd("分享到微信界面");
    	MobclickAgent.onPause(this);
    }
	@Override
	protected void onResume() {
		super.onResume();
		StatisticsAgent.onResume(this);
		MobclickAgent.onPageStart("分享到微信界面");
		MobclickAgent.onResume(this);
	}
}
