/*
 * Claims the shown game task's award on click. It shows a loading dialog and posts uid and the
 * task id to Task/receiveAward with code 290, and TaskDetailHandler handles the result.
 */
package com.garretix.task;

import android.view.View;

import com.garretix.request.MessageRequest;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;

import org.apache.http.message.BasicNameValuePair;

class ReceiveAwardListener implements View.OnClickListener {
	final MyTaskDetailActivity activity;

	ReceiveAwardListener(MyTaskDetailActivity myTaskDetailActivity) {
		this.activity = myTaskDetailActivity;
	}

	@Override
	public void onClick(View v) {
		DialogUtils.dismissDialog(this.activity.progressDialog);
		this.activity.progressDialog = (LoadingDialog) DialogUtils.showProgressDialog(this.activity,
				null, "正在获取", false, true);

		String uid = UserPrefs.getUid(this.activity);

		// Storing the request on the activity replaces the detail request there. Because the
		// handler is shared, code 290 results arrive in the same switch as detail results.
		this.activity.request = new MessageRequest(
				"Task/receiveAward",
				290);
		this.activity.request.addParam(new BasicNameValuePair("uid", uid));
		this.activity.request
				.addParam(new BasicNameValuePair("id", this.activity.taskId));
		this.activity.request.onPrepared(this.activity.handler, null, 0, "post");
	}
}
