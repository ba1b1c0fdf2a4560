/*
 * Shows a payment page in a WebView. onCreate reads the uri extra, wires the back button, then
 * loads that url with JavaScript enabled. The chrome and web view clients share one ProgressDialog
 * to show loading. Back steps through web history first and closes the screen with result code 12
 * only once no history remains; the close button does the same. Analytics page tracking starts in
 * onResume and ends in onPause.
 */
package com.garretix.gamespays.activitis;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.statistics.agent.StatisticsAgent;
import com.umeng.analytics.MobclickAgent;

public class YeePayActivity extends Activity {

	private Intent intent;
	private String uri;
	private WebView webView;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.getLayoutId(getApplicationContext(), "cpsdk_yeepay"));
		// Turns off automatic activity duration tracking, so the manual onPageStart and onPageEnd
		// calls below measure this screen.
		MobclickAgent.openActivityDurationTrack(false);
		// initViews must run first because it sets uri and webView, which loadPaymentPage relies
		// on.
		initViews();
		loadPaymentPage(uri);
	}

	private void initViews() {
		intent = getIntent();
		uri = intent.getStringExtra("uri");
		webView = (WebView) findViewById(ResourceIds.getViewId(getApplicationContext(),
				"wv_recharge"));
		backButton = (ImageView) findViewById(ResourceIds.getViewId(getApplicationContext(), "back"));
		backButton.setOnClickListener(new YeePayCloseListener(this));
	}

	@SuppressLint("SetJavaScriptEnabled")
	protected void loadPaymentPage(String uri) {
		final ProgressDialog dialog = new ProgressDialog(this);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		WebSettings webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webView.loadUrl(uri);
		webView.setWebChromeClient(new YeePayChromeClient(this, dialog));
		webView.setWebViewClient(new YeePayWebViewClient(this, dialog));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with history goes back one page, and back without history cancels and finishes. Any
		// other key is consumed with nothing done, since true is always returned.
		if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
			webView.goBack();
		} else if ((keyCode != KeyEvent.KEYCODE_MENU) && !webView.canGoBack()
				&& (keyCode == KeyEvent.KEYCODE_BACK)) {
			cancelPayment();
			finish();
		}
		return true;
	}

	final void cancelPayment() {
		// Sets result code 12 for the caller's onActivityResult; finish must follow for the result
		// to be delivered.
		setResult(12);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("易宝支付");
		MobclickAgent.onPause(this);
		StatisticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("易宝支付");
		MobclickAgent.onResume(this);
		StatisticsAgent.onResume(this);
	}

}
