/*
 * Reload button for the web screen: shows a loading dialog, stores it on the activity, where
 * ReceiveWebViewHandler dismisses it when it handles a message, then reloads the page.
 */
package com.garretix.activitis;

import android.view.View;

import com.garretix.util.DialogUtils;
import com.garretix.widget.LoadingDialog;

class ReloadClickListener implements View.OnClickListener {
	final ReceiveWebViewActivity activity;
	ReloadClickListener(ReceiveWebViewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(activity, null,"正在获取",false,true);
		activity.webView.reload();
	}
}
