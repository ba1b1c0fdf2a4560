/*
 * Applies load results to MessagePraiseMeActivity. Every message dismisses its loadingDialog and
 * ends the pull-to-refresh on listView, with toasts for what 0, 20 and any unknown code. For 516,
 * msg.obj is the list of entries: a loadDirection of "down" replaces activity.messages and
 * anything else appends to it. The adapter is created and attached only once, over that same list,
 * and is then notified on each load.
 */
package com.garretix.message;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.pojo.MessagePraiseMe;
import com.garretix.util.DialogUtils;

import java.util.List;

class PraiseMeHandler extends Handler {
	final MessagePraiseMeActivity activity;

	PraiseMeHandler(MessagePraiseMeActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		DialogUtils.dismissDialog(activity.loadingDialog);
		switch (msg.what) {
		case 0:
			Toast.makeText(activity.context, activity.getString(R.string.common_net_error), Toast.LENGTH_LONG).show();
			activity.listView.onRefreshComplete();
			break;
		case 20:
			Toast.makeText(activity.context, activity.getString(R.string.msg_net_login_fail), Toast.LENGTH_LONG)
					.show();
			activity.listView.onRefreshComplete();
			break;
		case 516:
			// Any value other than "down", including null, appends instead of replacing.
			if ("down".equals(activity.loadDirection)) {
				activity.messages.clear();
				activity.messages.addAll((List<MessagePraiseMe>) msg.obj);
			} else {
				activity.messages.addAll((List<MessagePraiseMe>) msg.obj);
			}
			if (activity.adapter == null) {
				activity.adapter = new PraiseMeAdapter(activity.context, activity.messages);
				activity.listView.setAdapter(activity.adapter);
			}
			activity.adapter.notifyDataSetChanged();
			activity.listView.onRefreshComplete();
			break;
		default:
			Toast.makeText(activity.context, msg.obj.toString(), Toast.LENGTH_LONG).show();
			activity.listView.onRefreshComplete();
			break;
		}
	}
}
