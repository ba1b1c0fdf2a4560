/*
 * Handles the web screen's back button by stepping back through the WebView history while a page
 * other than the start URL is shown, and otherwise closes the activity.
 */
package com.garretix.activitis;

import android.view.View;
import android.webkit.WebBackForwardList;

class BackClickListener implements View.OnClickListener {
	final ReceiveWebViewActivity activity;
	
	BackClickListener(ReceiveWebViewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		WebBackForwardList history = activity.webView.copyBackForwardList();
		if(activity.webView.canGoBack() && !activity.url.equals(activity.webView.getUrl())){
			// With exactly two history entries, the history is cleared and the start URL is loaded
			// again instead of stepping back.
			if(history.getSize() == 2){
				activity.webView.clearHistory();
				activity.webView.loadUrl(activity.url);
			}else{
				activity.webView.goBack();
				activity.webView.reload();
			}
		}else{
			activity.finish();
		}
	}
}
