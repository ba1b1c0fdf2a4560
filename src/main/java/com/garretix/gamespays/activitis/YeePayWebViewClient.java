/*
 * Keeps every navigation inside the payment WebView and shows the shared progress dialog when a
 * page starts loading.
 */
package com.garretix.gamespays.activitis;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class YeePayWebViewClient extends WebViewClient {

	final YeePayActivity activity;
	private final ProgressDialog dialog;

	YeePayWebViewClient(YeePayActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String uri) {
		// Loading the url here and returning true keeps links in this WebView instead of handing
		// them to another app.
		view.loadUrl(uri);
		return true;
	}

}
