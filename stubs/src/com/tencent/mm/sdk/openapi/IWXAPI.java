/*
 * Only three of the WeChat SDK's IWXAPI methods; the SDK's interface also has others, such as
 * handleIntent and openWXApp.
 */
package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's IWXAPI (made by WXAPIFactory).
 */
public interface IWXAPI {

	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean sendReq(BaseReq req);
}
