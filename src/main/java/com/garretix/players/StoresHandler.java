/*
 * Receives the loaded store list on the Handler's thread. Every message dismisses the activity's
 * loading dialog. Only what == 290 is handled: msg.obj becomes activity.stores, a StoreAdapter is
 * created if none exists, and the adapter is set on the list view.
 */
package com.garretix.players;

import android.os.Handler;
import android.os.Message;

import com.garretix.pojo.StoreInfo;
import com.garretix.util.DialogUtils;

import java.util.ArrayList;

//获取商家显示信息
class StoresHandler extends Handler {
	
	final StoresListActivity activity;

	
	StoresHandler(StoresListActivity activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		
		DialogUtils.dismissDialog(activity.loadingDialog);
		
		switch (msg.what) {
		case 290:

			// msg.obj must be an ArrayList of StoreInfo; the cast is unchecked.
			activity.stores = (ArrayList<StoreInfo>) msg.obj;
			
			if(activity.storeAdapter == null) {
				activity.storeAdapter = new StoreAdapter(activity.stores, activity.context);
			}
			activity.listView.setAdapter(activity.storeAdapter);
			
			break;
		}
	}
	
	
}
