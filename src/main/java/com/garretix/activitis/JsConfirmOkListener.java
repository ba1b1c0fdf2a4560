/*
 * OK-button callback for a JavaScript confirm dialog; confirming the JsResult makes the page's
 * confirm() call return true.
 */
package com.garretix.activitis;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmOkListener implements android.content.DialogInterface.OnClickListener{
	
	private final JsResult result;
	final ReceiveWebChromeClient chromeClient;
	
	JsConfirmOkListener(ReceiveWebChromeClient chromeClient,JsResult result){
		this.chromeClient = chromeClient;
		this.result = result;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
