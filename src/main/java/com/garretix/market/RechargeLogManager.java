/*
 * Process-wide holder for the recharge log. It sends the log request and keeps the last record
 * list set on it, which RechargeRecordAdapter reads together with the stored context.
 */
package com.garretix.market;

import android.content.Context;
import android.os.Handler;

import com.garretix.request.OrderListRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RechargeLogManager {
	
	private static RechargeLogManager instance = null;
	private ArrayList<Map<String, Object>> records;
	private Context context;
	
	private RechargeLogManager(Context context){
		this.context = context;
	}
	
	/**
	 * The Context passed on the first call is kept for good; any context passed later is ignored.
	 */
	public static synchronized RechargeLogManager getInstance(Context context){
		if(instance ==null){
			instance = new RechargeLogManager(context);
		}
		return instance;
	}
	
	public Context getContext(){
		return context;
	}
	
	/**
	 * Asks for page 0 with a row count of 10000, passing handler and code along.
	 * RechargeLogRefreshListener passes 291, the code RechargeLogHandler treats as a record list.
	 */
	public void requestRechargeLog(String uid,Handler handler,int code){
		OrderListRequest orderListRequest=new OrderListRequest("Payment/getRechargeLog");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid",uid));
		params.add(new BasicNameValuePair("page","0"));
		params.add(new BasicNameValuePair("row","10000"));
		orderListRequest.onPrepared(handler, params, code, "get");
	
	}
	
	public void setRecords(ArrayList<Map<String, Object>> records) {
		this.records = records;
	}
	
	public ArrayList<Map<String, Object>> getRecords() {
		return records;
	}
}
