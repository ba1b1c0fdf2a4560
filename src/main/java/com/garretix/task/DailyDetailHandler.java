/*
 * Turns results of the daily task detail request into view updates on MyTaskDailyDetailActivity.
 * Each message first closes the loading dialog. Code 289 carries a MyTaskDetailInfo that sets the
 * title, award, icon, validity and done or failed badge, and builds the step list the first time.
 * Codes 0, 20 and 300, and any other code, show a toast.
 */
package com.garretix.task;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.MyTaskDetailInfo;
import com.garretix.util.DateFormatter;
import com.garretix.util.DialogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

class DailyDetailHandler extends Handler {
	final MyTaskDailyDetailActivity activity;

	DailyDetailHandler(MyTaskDailyDetailActivity myTaskDetailActivity) {
		this.activity = myTaskDetailActivity;
	}

	@SuppressLint("InlinedApi")
	@Override
	public void handleMessage(Message msg) {
		// Dismissed before the switch so the spinner closes for success and error codes alike.
		DialogUtils.dismissDialog(this.activity.progressDialog);
		switch (msg.what) {
		case 289:
			this.activity.detailInfo = (MyTaskDetailInfo) msg.obj;
			this.activity.titleView.setText(Html.fromHtml(this.activity.detailInfo
					.getTitle()));
			this.activity.awardText.setText("任务奖励:"
					+ this.activity.detailInfo.getAward() + "友分");
			
			ImageLoader.getInstance().displayImage(this.activity.detailInfo.getTask_icon(),
					this.activity.taskIcon, BaseApplication.options);
			DateFormatter
					.getInstance();
			// The end time is read as seconds and multiplied by 1000 to get milliseconds, so
			// "1500000000" becomes 1500000000000. A non-numeric value makes parseLong throw.
			this.activity.validityText.setText("有效期："
					+ DateFormatter
							.formatTime(
									Long.parseLong(this.activity.detailInfo
											.getTask_ends_at()) * 1000,
									"yyyy-MM-dd HH:mm"));
			
			// Only statuses "2" and "3" change the badges; any other status leaves both as they
			// were.
			if("2".equals(this.activity.detailInfo.getStatus())){
				this.activity.doneIcon.setVisibility(View.VISIBLE);
				this.activity.failedIcon.setVisibility(View.GONE);
			}else if("3".equals(this.activity.detailInfo.getStatus())){
				this.activity.failedIcon.setVisibility(View.VISIBLE);
				this.activity.doneIcon.setVisibility(View.GONE);
			}
			
			// The adapter is built only once, so later refetches on resume update the header
			// fields but keep the first step list.
			if (this.activity.stepList != null && this.activity.stepAdapter == null) {
				this.activity.stepAdapter = new TaskStepAdapter(this.activity,
						this.activity.detailInfo.getTaskStepList());
				this.activity.stepList.setAdapter(this.activity.stepAdapter);
			}
			
			break;
		case 0:
			Toast.makeText(this.activity,
					this.activity.getString(R.string.no_connection),
					Toast.LENGTH_SHORT).show();
			break;
		case 20:
			Toast.makeText(this.activity,
					this.activity.getString(R.string.net_error),
					Toast.LENGTH_SHORT).show();
			break;
		case 300:
			Toast.makeText(this.activity, "网络不见了", Toast.LENGTH_SHORT).show();
			break;
		default:
			// Unlisted codes need a non-null msg.obj, whose text becomes the toast.
			String message = msg.obj.toString();
			Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
