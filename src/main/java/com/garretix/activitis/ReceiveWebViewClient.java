/*
 * Keeps page loads inside the activity's WebView. It shows the loading dialog when a link is
 * followed, and when loading finishes it dismisses the dialog and sets the page title.
 */
package com.garretix.activitis;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garretix.util.DialogUtils;
import com.garretix.widget.LoadingDialog;

class ReceiveWebViewClient extends WebViewClient {
	final ReceiveWebViewActivity activity;
	
	ReceiveWebViewClient(ReceiveWebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {

	}

	@Override
	public void onPageFinished(WebView view, String url) {
		DialogUtils.dismissDialog(activity.loadingDialog);
		activity.titleView.setText(activity.webView.getTitle());
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(activity, null, "正在获取", false, true);
		// Returning true after loading the URL here stops the WebView from also handling it; no
		// extra headers are sent.
		view.loadUrl(url);
		return true;
	}
}
