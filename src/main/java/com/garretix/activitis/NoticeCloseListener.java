/*
 * Close button for the notice screen: resets the stored "action" value to 0 in the notice
 * preferences, then finishes the activity.
 */
package com.garretix.activitis;

import android.content.SharedPreferences;
import android.view.View;

class NoticeCloseListener implements View.OnClickListener {
	final NoticeActivity activity;
	NoticeCloseListener(NoticeActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		SharedPreferences settings = activity.getSharedPreferences(NoticeActivity.AD_CATION, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("action",0);
        // commit writes synchronously, so the reset is saved before the activity finishes.
        editor.commit();
        activity.finish();
	}
}
