package com.dallanex.creditcard.android;

/**
 * Callback for the outcome of one HttpRequest.
 */
public interface ResponseListener {
	/**
	 * 成功响应
	 * @param request 对应请求的HttpRequest类标识
	 */
	void onSuccess(HttpRequest request);

	/**
	 * 错误响应
	 * @param request 对应请求的HttpRequest类标识
	 */
	void onFailure(HttpRequest request);
}
