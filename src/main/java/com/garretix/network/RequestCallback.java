package com.garretix.network;

import android.os.Handler;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 请求结果处理的回调函数
 * 
 */
public interface RequestCallback {
	//添加参数
	void addParam(BasicNameValuePair basicNameValuePair);
	//准备发送请求
	void onPrepared(Handler handler, List<NameValuePair> nvps, int requestCode, String reqParams);
	//处理请求结果
	void onResult(Object result);
}
