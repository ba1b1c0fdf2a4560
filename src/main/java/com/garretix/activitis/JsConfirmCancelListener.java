/*
 * Cancel-button callback for a JavaScript confirm dialog; cancelling the JsResult makes the page's
 * confirm() call return false.
 */
package com.garretix.activitis;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmCancelListener implements android.content.DialogInterface.OnClickListener{
	
	private final JsResult result;
	final ReceiveWebChromeClient chromeClient;
	
	JsConfirmCancelListener(ReceiveWebChromeClient chromeClient,JsResult result){
		this.chromeClient = chromeClient;
		this.result = result;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}
}
