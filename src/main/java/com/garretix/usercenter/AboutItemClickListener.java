/*
 * Routes taps on the About list by row position, reading and writing fields of the owning
 * activity. Row 0 opens the exchange screen or a login popup. Row 1 starts a version check whose
 * result reaches the activity's handler. Row 2 logs an event and shows the QR popup, row 3 opens
 * feedback, and any other position does nothing.
 */
package com.garretix.usercenter;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.garretix.request.VersionCheckHandler;
import com.garretix.util.DeviceInfo;
import com.garretix.util.DialogUtils;
import com.garretix.util.LoginPopup;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class AboutItemClickListener implements AdapterView.OnItemClickListener {
	
	final AboutActivity activity;
	
	private final String[] args;
	
	AboutItemClickListener(AboutActivity activity, String[] args) {
		this.activity = activity;
		this.args = args;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		switch (position) {
		case 0:
			// A uid of "0" counts as not logged in, so the login popup is shown instead of the
			// exchange screen.
			if ("0".equals(UserPrefs.getUid(this.activity.context))) {
				LoginPopup.show(this.activity.context);
			} else {
				Intent intent = new Intent(this.activity.context, UserExchangeActivity.class);
				this.activity.startActivity(intent);
			}
			break;
		case 1:
			if (this.args.length > 0) {
				// The earlier dialog is dismissed before the new one is assigned, so only one
				// progress dialog stays referenced.
				DialogUtils.dismissDialog(this.activity.loadingDialog);
				this.activity.loadingDialog = (LoadingDialog) DialogUtils
						.showProgressDialog(
								this.activity,
								null,
								"\u6b63\u5728\u83b7\u53d6",
								false, true);
				this.activity.dataHelper = new VersionCheckHandler(
						"System/update",
						289);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// args[1] supplies the version string sent with the request.
				params.add(new BasicNameValuePair("version", this.args[1]));
				params.add(new BasicNameValuePair("platform", "0"));
				params.add(new BasicNameValuePair("channel_code", DeviceInfo
						.getChannel(this.activity, "CHANNEL")));
				// The response arrives later through activity.handler rather than as a return
				// value.
				this.activity.dataHelper.onPrepared(this.activity.handler,
						params, 0, "get");
			}
			break;
		case 2:
			com.statistics.agent.StatisticsAgent.onEvent(this.activity.context, "SQCodeShow");
			com.umeng.analytics.MobclickAgent.onEvent(this.activity.context, "SQCodeShow");
			// The popup is centered in the window that holds the tapped row's view.
			this.activity.qrPopup.showAtLocation(arg1, Gravity.CENTER, 0, 0);
			break;
		case 3:
			this.activity.feedbackAgent.startFeedbackActivity();
			break;
		default:
			break;
		}
	}
}
