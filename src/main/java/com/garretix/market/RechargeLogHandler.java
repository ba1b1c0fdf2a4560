/*
 * Handles the recharge-log reply for RechargeLogActivity. It always dismisses the loading dialog
 * and always ends the pull-to-refresh, even for codes it does not match.
 */
package com.garretix.market;

import com.garretix.R;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.util.DialogUtils;

import java.util.ArrayList;
import java.util.Map;

class RechargeLogHandler extends Handler {
	final RechargeLogActivity activity;

	RechargeLogHandler(RechargeLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		DialogUtils.dismissDialog(activity.loadingDialog);
		switch (msg.what) {
		case 291:
			// Records go into the shared manager before the adapter is built, because the
			// adapter's constructor reads them from there. A fresh adapter is made for each reply.
			activity.logLoader.setRecords((ArrayList<Map<String, Object>>) msg.obj);
			activity.listAdapter = new RechargeRecordAdapter(activity.logLoader);
			activity.listView
					.setAdapter(activity.listAdapter);
			break;
		case 0:
			// A duration of 1 is the value of Toast.LENGTH_LONG.
			Toast.makeText(activity.context, activity.getString(R.string.notice_fetch_data_fail), 1).show();
			break;
		}
		activity.listView.onRefreshComplete();

	}

}
