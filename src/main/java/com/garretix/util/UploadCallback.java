package com.garretix.util;

/**
 * Receives either a response body or an error message as the same string.
 */
public interface UploadCallback {

	/**
	 * 
	 * @param responseJsonStr 返回JSON字符串
	 */
	public void onResult(String responseJsonStr);

}
