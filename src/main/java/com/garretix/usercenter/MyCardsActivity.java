/*
 * Hosts a web page for binding membership cards, loaded from the URL kept in user prefs, with
 * JavaScript enabled and a MyCardsWebViewClient. bindCard shows a progress dialog and posts the
 * uid and a card token to UserCard/bind, and MyCardsActivityHandler receives the result. onResume
 * uses the stored uid to choose between showing the web view and showing the login prompt.
 */
package com.garretix.usercenter;

import com.garretix.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.request.BindAccountRequest;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("NewApi")
public class MyCardsActivity extends Activity {

	Context context;
	WebView webView;
	TextView emptyText;
	private RelativeLayout containerLayout;
	private LinearLayout bindLayout;
	LoadingDialog loadingDialog;
	private Handler handler = new MyCardsActivityHandler(this);

	/**
	 * Each call stores a new progress dialog in loadingDialog before sending the bind request.
	 */
	public void bindCard(String token){
		loadingDialog = (LoadingDialog)DialogUtils.showProgressDialog(
				MyCardsActivity.this, 
				null, 
				"正在获取", 
				false, 
				true);
		String uid = UserPrefs.getUid(context);
		BindAccountRequest bindRequest = new BindAccountRequest("UserCard/bind", 289);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid" , uid));
		params.add(new BasicNameValuePair("card_token", token));
		bindRequest.onPrepared(handler, params, 0, "post");
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_cards);

		context = this;
		webView = (WebView)findViewById(R.id.card_webview);
		String url = UserPrefs.getBindVip(context);
		webView.loadUrl(url);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new MyCardsWebViewClient(this));  
		emptyText = (TextView)findViewById(R.id.empty_content);
		emptyText.setOnClickListener(new MyCardsReloadListener(this));
		containerLayout = (RelativeLayout)findViewById(R.id.card_webview_container);
		containerLayout.setOnClickListener(new MyCardsBackListener(this));
		bindLayout = (LinearLayout)findViewById(R.id.login_first);
		Button settingsButton = (Button)findViewById(R.id.settings);
		settingsButton.setOnClickListener(new MyCardsSettingsListener(this));
	}
	@Override
	public void onResume() {

		String uid = UserPrefs.getUid(context);
		// A stored uid of "0" hides the web view and shows the login layout. Any other value shows
		// the web view, and that includes null, because "0".equals(null) is false. The empty text
		// is hidden in both branches.
		if("0".equals(uid)){
			emptyText.setVisibility(View.GONE);
			webView.setVisibility(View.GONE);
			bindLayout.setVisibility(View.VISIBLE);
		} else{
			emptyText.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			bindLayout.setVisibility(View.GONE);
		}

		super.onResume();
	}
}
