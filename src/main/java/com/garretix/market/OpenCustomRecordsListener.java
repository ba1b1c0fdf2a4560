/*
 * On click, starts CustomRecordsActivity from RechargeNowActivity with an explicit intent and no
 * extras. The current activity is not finished.
 */
package com.garretix.market;

import android.content.Intent;
import android.view.View;

import com.garretix.usercenter.CustomRecordsActivity;

class OpenCustomRecordsListener implements View.OnClickListener {
	final RechargeNowActivity activity;
	OpenCustomRecordsListener(RechargeNowActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent=new Intent();
		intent.setClass(activity, CustomRecordsActivity.class);
		activity.startActivity(intent);
	}
}
