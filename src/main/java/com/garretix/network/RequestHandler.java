/*
 * Turns messages posted to an ApiRequest's handler into its callbacks, passing requestCode as a
 * string.
 */
package com.garretix.network;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

/**
 * 请求消息处理相关类见ApiRequest
 * 
 */
class RequestHandler extends Handler {
	
	final ApiRequest request;

	RequestHandler(ApiRequest apiRequest) {
		this.request = apiRequest;
	}

	@Override
	public void handleMessage(Message msg) {
		HashMap<String, String> result;
		switch (msg.what) {
		case 5:
			request.onFailure(request.requestCode+ "");
			break;
        // For what 100004 and 100005, obj must be a HashMap of strings; session fields are stored
        // before onComplete runs. Other what values are ignored.
        case 100004:
        	result = (HashMap<String, String>) msg.obj;
        	request.handleSessionResult(result);
        	request.onComplete(request.requestCode+"");
            break;
        case 100005:
            result = (HashMap<String, String>) msg.obj;
   	        request.handleSessionResult(result);
	        request.onComplete(request.requestCode+"");
            break;
		default:
			break;
		}
	}
}
