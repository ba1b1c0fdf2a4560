/*
 * Applies load results for the at-me screen to its owner activity on the handler's thread. Every
 * branch dismisses the loading dialog and ends the list's refresh state. Codes 0 and 20 toast
 * fixed error strings, 513 carries a List of items, and any other code toasts obj's text.
 */
package com.garretix.message;

import com.garretix.R;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.util.DialogUtils;

import java.util.List;

class MessageAtMeHandler extends Handler {
	final MessageAtMeActivity owner;

	MessageAtMeHandler(MessageAtMeActivity paramMessageAtMeActivity) {
		this.owner = paramMessageAtMeActivity;
	}

	public void handleMessage(Message paramMessage) {
		DialogUtils.dismissDialog(this.owner.loadingDialog);
		switch (paramMessage.what) {
		case 0:
			this.owner.listView.onRefreshComplete();
			Toast.makeText(this.owner.context,
					this.owner.getString(R.string.net_connect_error),
					Toast.LENGTH_LONG).show();
			break;
		case 20:
			this.owner.listView.onRefreshComplete();
			Toast.makeText(this.owner.context,
					this.owner.getString(R.string.network_error),
					Toast.LENGTH_LONG).show();
			break;
		case 513:
			// A pull-down replaces the list with the first page. Any other direction appends, so a
			// page received twice appears twice.
			if ("down".equals(this.owner.loadDirection)) {
				this.owner.messages.clear();
				this.owner.messages.addAll((List) paramMessage.obj);
			} else {
				this.owner.messages.addAll((List) paramMessage.obj);
			}
			// The adapter is created on the first successful load around the activity's own list.
			// After that, notifyDataSetChanged is enough.
			if (this.owner.adapter == null) {
				this.owner.adapter = new MessageAtMeAdapter(this.owner.context,
						this.owner.messages);
				this.owner.listView.setAdapter(this.owner.adapter);
			}
			this.owner.adapter.notifyDataSetChanged();
			this.owner.listView.onRefreshComplete();
			break;
		default:
			this.owner.listView.onRefreshComplete();
			// obj must be non-null here, because its toString() becomes the toast text.
			Toast.makeText(this.owner.context, paramMessage.obj.toString(),
					Toast.LENGTH_LONG).show();
		}
	}
}
