/*
 * OK-button callback for a JavaScript alert dialog; confirming the pending JsResult lets the
 * page's script continue.
 */
package com.garretix.activitis;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertOkListener implements android.content.DialogInterface.OnClickListener{
	
	/**
	 * The answer the page is waiting on; WebView blocks the script until it is confirmed or
	 * cancelled.
	 */
	private final JsResult result;
	final ReceiveWebChromeClient chromeClient;
	
	JsAlertOkListener(ReceiveWebChromeClient chromeClient, JsResult result){
		this.chromeClient = chromeClient;
		this.result = result;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
