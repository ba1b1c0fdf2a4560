/*
 * Applies load results for the comment-me screen to its owner activity on the handler's thread.
 * Every branch dismisses the loading dialog and ends the list's refresh state. Codes 0 and 20
 * toast fixed error strings, 515 carries a List of items, and any other code toasts obj's text.
 */
package com.garretix.message;

import com.garretix.R;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.util.DialogUtils;

import java.util.List;

class MessageCommentMeHandler extends Handler {
	final MessageCommentMeActivity owner;

	MessageCommentMeHandler(MessageCommentMeActivity paramMessageCommentMeActivity) {
		this.owner = paramMessageCommentMeActivity;
	}

	public void handleMessage(Message paramMessage) {
		DialogUtils.dismissDialog(this.owner.loadingDialog);
		switch (paramMessage.what) {
		case 0:
			Toast.makeText(this.owner.context,
					this.owner.getString(R.string.net_connect_error),
					Toast.LENGTH_LONG).show();
			this.owner.listView.onRefreshComplete();
			break;
		case 20:
			Toast.makeText(this.owner.context,
					this.owner.getString(R.string.network_error),
					Toast.LENGTH_LONG).show();
			this.owner.listView.onRefreshComplete();
			break;
		case 515:
			// Pull-down results replace the list, while pull-up results are appended, so a
			// repeated page shows up twice.
			if ("down".equals(this.owner.loadDirection)) {
				this.owner.messages.clear();
				this.owner.messages.addAll((List) paramMessage.obj);
			} else {
				this.owner.messages.addAll((List) paramMessage.obj);
			}
			// The adapter is created on the first successful load around the activity's own list.
			// After that, notifyDataSetChanged is enough.
			if (this.owner.adapter == null) {
				this.owner.adapter = new MessageCommentMeAdapter(
						this.owner.context, this.owner.messages);
				this.owner.listView.setAdapter(this.owner.adapter);
			}
			this.owner.adapter.notifyDataSetChanged();
			this.owner.listView.onRefreshComplete();
			break;
		// obj must be non-null here, because its toString() is the toast text.
		default:
			Toast.makeText(this.owner.context, paramMessage.obj.toString(),
					Toast.LENGTH_LONG).show();
			this.owner.listView.onRefreshComplete();
			break;
		}
	}
}
