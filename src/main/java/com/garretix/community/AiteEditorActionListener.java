/*
 * Handles the keyboard's search action for the friends screen. It trims the activity's search
 * input and stores it back on the activity. Empty text shows a prompt; otherwise the search result
 * screen opens for a result, using the activity's request code.
 */
package com.garretix.community;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

class AiteEditorActionListener implements TextView.OnEditorActionListener {

	final AiteFriendsActivity activity;

	AiteEditorActionListener(AiteFriendsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			//搜索逻辑实现
			activity.searchContent = activity.searchInput.getText().toString().trim();
			if("".equals(activity.searchContent)){
				Toast.makeText(activity.context,"请输入搜索内容", Toast.LENGTH_LONG).show();
			}else{
				Intent intent = new Intent(activity.context, AiteSearchResultActivity.class);
				intent.putExtra("searchContent", activity.searchContent);
				activity.startActivityForResult(intent, activity.pickRequestCode);
			}
			// Every search action is consumed, even with empty input. Other actions return false,
			// so default handling still runs.
			return true;
		}
		return false;
	}

}
