/*
 * Shows the shared progress dialog while a page loads and dismisses it when progress reaches 100.
 */
package com.garretix.gamespays.activitis;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class YeePayChromeClient extends WebChromeClient {

	final YeePayActivity activity;
	private final ProgressDialog dialog;

	YeePayChromeClient(YeePayActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	@SuppressLint("NewApi")
	public void onProgressChanged(WebView view, int progress) {
		// Any progress below 100 reopens the dialog if it was dismissed, so it reappears for later
		// navigations too.
		if (progress == 100) {
			ResourceIds.getColorId(activity.getApplicationContext(), "background_recharge");
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} else if (!dialog.isShowing()) {
			dialog.show();
		}
	}
}
