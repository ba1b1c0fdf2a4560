/*
 * When a store row is tapped, saves that store's id and the activity's cityId to UserPrefs, sets
 * result code 1 and finishes StoresListActivity.
 */
package com.garretix.players;

import android.view.View;
import android.widget.AdapterView;

import com.garretix.util.UserPrefs;
import com.garretix.pojo.StoreInfo;

//商户点击
class StoreClickListener implements AdapterView.OnItemClickListener{

	final StoresListActivity activity;
	
	StoreClickListener(StoresListActivity activity) {
		this.activity = activity;
		
	}
	
	/**
	 * The tapped position is shifted down by one before indexing activity.stores, e.g. position 3
	 * selects stores.get(2).
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		//当前选择的商家
		String curStoreId = activity.stores.get(position - 1).getId();
		
		//保存商家id
		UserPrefs.setStoreId(activity.context, curStoreId);
		
		//保存城市id
		UserPrefs.setCityId(activity.context, activity.cityId);
		
		
		// Must come before finish() so the caller receives result code 1.
		activity.setResult(1);
		activity.finish();
		
	}

	
}
