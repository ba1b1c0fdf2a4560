/*
 * Chrome client for the web screen: copies each page title into the title bar and pageName, and
 * replaces JavaScript alert and confirm popups with native dialogs whose buttons answer the page's
 * JsResult through the listener classes. Window open and close keep the default behaviour.
 */
package com.garretix.activitis;

import android.app.AlertDialog;
import android.os.Message;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ReceiveWebChromeClient extends WebChromeClient {
	final ReceiveWebViewActivity activity;
	
	ReceiveWebChromeClient(ReceiveWebViewActivity activity){
		this.activity = activity;
	}
	
	/**
	 * 标题改变
	 */
	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		activity.pageName = title;
		activity.titleView.setText(title);
	}
	@Override
	public void onCloseWindow(WebView window) {
		super.onCloseWindow(window);
	}
	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog,
			boolean isUserGesture, Message resultMsg) {
		return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
	}
	
	@Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The alert dialog is built on the web view's context, while the confirm dialog uses the
        // activity.
        AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
        b.setTitle("温馨提示").setMessage(message).setPositiveButton(android.R.string.ok,
                new JsAlertOkListener(ReceiveWebChromeClient.this,result));
                b.create().show();       
                // The result is confirmed as soon as the dialog is shown, so the page script
                // continues while the dialog is still open.
                result.confirm();
        // Returning true tells WebView the alert was handled here, so its own dialog is not shown.
        return true;
    }
    
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(activity);
        localBuilder.setTitle("温馨提示");
        localBuilder.setMessage(message);
        localBuilder.setPositiveButton(android.R.string.ok,
                new JsConfirmOkListener(ReceiveWebChromeClient.this,result));
        localBuilder.setNeutralButton(android.R.string.cancel,
                new JsConfirmCancelListener(ReceiveWebChromeClient.this,result));
        // Not cancelable, so the dialog can't be dismissed without the page getting an answer from
        // OK or Cancel.
        localBuilder.setCancelable(false);
        localBuilder.create();
        localBuilder.show();
        return true;
    }
}
