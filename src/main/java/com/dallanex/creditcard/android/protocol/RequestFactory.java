/*
 * Builds the two POST pairs the gateway expects, interfaceCode and reqData; the PayRequest and
 * field-array overloads only produce the reqData text and delegate.
 */
package com.dallanex.creditcard.android.protocol;

import com.dallanex.creditcard.android.PayRequest;
import com.dallanex.creditcard.android.StringUtils;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 组装网关请求：接口编码interfaceCode与业务数据reqData(k=v&k=v)两项POST参数
 */
public class RequestFactory {

	public static ArrayList<BasicNameValuePair> build(String interfaceCode, String reqData) {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("interfaceCode", interfaceCode));
		params.add(new BasicNameValuePair("reqData", reqData));
		return params;
	}

	public static ArrayList<BasicNameValuePair> build(String interfaceCode, PayRequest request) {
		return build(interfaceCode, request.toString());
	}

	public static ArrayList<BasicNameValuePair> build(String interfaceCode, String[][] fields) {
		StringBuffer sb = new StringBuffer();
		for (String[] field : fields) {
			StringUtils.appendParam(sb, field[0], field[1]);
		}
		// Guards an empty fields array, which yields an empty reqData; otherwise the separator
		// after the last pair is dropped, e.g. {{"a","1"},{"b","2"}} gives "a=1&b=2".
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		return build(interfaceCode, sb.toString());
	}
}
