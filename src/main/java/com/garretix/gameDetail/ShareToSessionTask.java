/*
 * Sends a web page message to a WeChat chat. run loads the thumbnail bytes into the message,
 * builds a SendMessageToWX request with a transaction string from the activity, and sends it
 * through the activity's wxApi.
 */
package com.garretix.gameDetail;

import com.garretix.util.ThumbnailLoader;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;

class ShareToSessionTask implements Runnable {
	final GameShareActivity activity;
	private final WXMediaMessage message;
	private final String thumbUrl;

	ShareToSessionTask(GameShareActivity activity, WXMediaMessage message, String thumbUrl) {
		this.activity = activity;
		this.message = message;
		this.thumbUrl = thumbUrl;
	}
	
	@Override
	public void run() {
		// The thumbnail is loaded before sendReq, so the message carries it when sent. The message
		// object passed in is modified.
		message.thumbData = ThumbnailLoader.downloadBytes(thumbUrl);
		SendMessageToWX.Req req1 = new SendMessageToWX.Req();
		// The transaction string identifies this request, and WeChat returns it with the response.
		req1.transaction = activity.appendTimestamp("webpage");
		req1.message = message;
		req1.scene = 0; // 会话
		activity.wxApi.sendReq(req1);
	}
}
