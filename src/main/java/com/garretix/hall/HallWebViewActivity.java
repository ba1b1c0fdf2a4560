/*
 * Loads the page from the "url" extra in a WebView with JavaScript on, sending the stored user
 * token in a Tp-Authorize header; the back button finishes the activity.
 */
package com.garretix.hall;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页页面: loads the "url" extra, with the optional "title" extra as its header.
 */
public class HallWebViewActivity extends Activity {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hall_webview_layout);
		String title = getIntent().getStringExtra("title");
		// Without the extra, the header keeps the layout's own text.
		if (title != null) {
			((TextView) findViewById(R.id.header_title_text)).setText(title);
		}
		((ImageView) findViewById(R.id.header_back_btn)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		webView = (WebView) findViewById(R.id.hall_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		webView.setWebViewClient(new WebViewClient());
		Map<String, String> extraHeaders = new HashMap<String, String>();
		// The header goes only with this first load, not with pages reached later by navigation.
		extraHeaders.put("Tp-Authorize", UserPrefs.getToken(this));
		webView.loadUrl(getIntent().getStringExtra("url"), extraHeaders);
	}
}
