package com.sina.weibo.sdk.net;

/**
 * Stand-in for the Sina Weibo SDK's request callback. The stand-in HttpRequester sends nothing,
 * so no callback member is called.
 */
public interface RequestListener {
}
