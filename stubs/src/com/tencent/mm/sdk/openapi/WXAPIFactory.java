package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Stand-in for the WeChat SDK's WXAPIFactory. WeChat counts as installed when the package
 * "com.tencent.mm" is (as the SDK checks); no WeChat client is ever called: a share request is
 * logged under tag "IWXAPI" and reported as sent.
 */
public class WXAPIFactory {

	public static IWXAPI createWXAPI(final Context context, final String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				Log.i("IWXAPI", "registerApp " + id);
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (req instanceof SendMessageToWX.Req) {
					SendMessageToWX.Req share = (SendMessageToWX.Req) req;
					String url = share.message.mediaObject instanceof WXWebpageObject
							? ((WXWebpageObject) share.message.mediaObject).webpageUrl : null;
					Log.i("IWXAPI", "sendReq scene=" + share.scene + " transaction=" + share.transaction
							+ " title=" + share.message.title + " url=" + url);
				}
				// registerApp and sendReq answer true even without WeChat, and sendReq skips the
				// request's argument check; the WeChat SDK answers false there.
				return true;
			}
		};
	}
}
