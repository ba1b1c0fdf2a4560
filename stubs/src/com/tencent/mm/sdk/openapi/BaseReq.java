package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's BaseReq: the transaction id of a request.
 */
public abstract class BaseReq {
	public String transaction;
}
