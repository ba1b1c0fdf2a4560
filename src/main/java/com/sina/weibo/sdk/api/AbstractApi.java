/*
 * Base class for API wrappers that share one stored AuthToken. A subclass builds RequestParams and
 * calls sendRequest. That method checks all five inputs, adds the token as access_token, and
 * passes the request to HttpRequester. Bad input is only logged, and the listener gets no
 * callback.
 */
package com.sina.weibo.sdk.api;

import android.text.TextUtils;

import com.sina.weibo.sdk.auth.AuthToken;
import com.sina.weibo.sdk.net.HttpRequester;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.RequestParams;
import com.sina.weibo.sdk.utils.LogUtil;

/**
 * 微博SDK微博API接口的抽象类
 */
public abstract class AbstractApi {

    private static final String TAG = AbstractApi.class.getName();

    /**
     * 微博API集合的授权信息
     */
    protected AuthToken authInfo;

    /**
     * 微博API集合构造函数
     *
     * @param authInfo 授权信息
     */
    public AbstractApi(AuthToken authInfo) {
        // The token is stored without a null check; a null token is only caught later, in
        // sendRequest.
        this.authInfo = authInfo;
    }

    /**
     * 向微博请求数据（GET/POST）
     *
     * @param url      微博SDK微博Api路径
     * @param params   参数对象
     * @param method   HTTP请求方式
     * @param listener HTTP请求回调接口
     */
    protected void sendRequest(String url, RequestParams params,
            String method, RequestListener listener) {

        // Any null or empty argument stops the request before the token is added, so params stay
        // unchanged.
        if (authInfo == null || TextUtils.isEmpty(url) || params == null
                || TextUtils.isEmpty(method) || listener == null) {
            LogUtil.e(TAG, "Argument error!"
            );
            // Returns without calling the listener, so a caller that waits on it gets no reply.
            return;
        }

        //设置Token
        params.put("access_token", authInfo.getToken());
        //发送请求
        HttpRequester.request(url, params, method, listener);
    }
}
