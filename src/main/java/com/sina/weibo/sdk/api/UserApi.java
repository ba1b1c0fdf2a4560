/*
 * Wraps the Weibo user endpoints on top of AbstractApi. A static table maps small integer keys to
 * URLs. showUser puts the uid into new params and sends a GET to the key-0 URL through
 * sendRequest, which adds the token.
 */
package com.sina.weibo.sdk.api;

import android.util.SparseArray;

import com.sina.weibo.sdk.auth.AuthToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.RequestParams;

/**
 * 用户API接口类，提供通过新浪微博用户ID获取用户信息
 */
public class UserApi extends AbstractApi {

    /**
     * Filled once when the class loads and shared by every instance; keys run from 0 to 2.
     */
    private static final SparseArray<String> urls = new SparseArray<String>();

    static {
        // 根据UID获取用户信息
        urls.put(0, "https://api.weibo.com/2/users/show.json");
        // 根据个性域名获取用户信息
        urls.put(1, "https://api.weibo.com/2/users/domain_show.json");
        // 获取用户的各种计数统计值
        urls.put(2, "https://api.weibo.com/2/users/counts.json");
    }

    /**
     * 用户API接口构造函数
     *
     * @param authInfo 微博授权对象{@link AuthToken}
     */
    public UserApi(AuthToken authInfo) {
        super(authInfo);
    }

    /**
     * 根据UID获取用户信息
     *
     * @param uid      需要查询的用户UID
     * @param listener 异步请求回调接口
     */
    public void showUser(long uid, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        // The request sends uid together with the access_token that sendRequest adds; results
        // arrive only through the listener.
        sendRequest(urls.get(0), params, "GET", listener);
    }
}
