/*
 * Shares a web page message to the WeChat timeline. run places the thumbnail bytes into the
 * message, wraps it in a SendMessageToWX request with a transaction string from the activity, and
 * sends it through the activity's wxApi.
 */
package com.garretix.gameDetail;

import com.garretix.util.ThumbnailLoader;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;

class ShareToTimelineTask implements Runnable {
	
	final GameShareActivity activity;
	private final WXMediaMessage message;
	private final String thumbUrl;
	
	ShareToTimelineTask(GameShareActivity activity, WXMediaMessage message, String thumbUrl) {
		this.activity = activity;
		this.message = message;
		this.thumbUrl = thumbUrl;
	}

	@Override
	public void run() {
		// The bytes are set on the message before sending, and the message object passed in is
		// modified.
		message.thumbData = ThumbnailLoader.downloadBytes(thumbUrl);
		SendMessageToWX.Req req2 = new SendMessageToWX.Req();
		// The request is identified by this transaction string, which WeChat returns in its
		// response.
		req2.transaction = activity.appendTimestamp("webpage");
		req2.message = message;
		req2.scene = 1; // 朋友圈
		activity.wxApi.sendReq(req2);
	}
}
