/*
 * Applies message-count results to the message center activity on the handler's thread. Every
 * message dismisses the loading dialog. Codes 0 and 20 toast fixed error strings, 514 carries a
 * MessageCount, and any other code toasts obj's text.
 */
package com.garretix.message;

import com.garretix.R;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.pojo.MessageCount;
import com.garretix.util.DialogUtils;

class MessageCenterHandler extends Handler {
	final MessageCenterActivity owner;

	MessageCenterHandler(MessageCenterActivity paramMessageCenterActivity) {
		this.owner = paramMessageCenterActivity;
	}

	public void handleMessage(Message paramMessage) {
		DialogUtils.dismissDialog(this.owner.loadingDialog);
		switch (paramMessage.what) {

		case 0:
			Toast.makeText(this.owner.context,
					owner.getString(R.string.net_connect_error),
					Toast.LENGTH_LONG).show();
			break;
		case 20:
			Toast.makeText(this.owner.context,
					owner.getString(R.string.network_error), Toast.LENGTH_LONG)
					.show();
			break;
		case 514:
			// The new count is stored on the activity before refreshBadges runs.
			this.owner.messageCount = ((MessageCount) paramMessage.obj);
			if (this.owner.needRefresh) {
				// Only when needRefresh is set, the difference from the last system count is
				// stored and broadcast. For example, a lastSysCount of 10 and a getSys_me() of 4
				// give 6.
				this.owner.count = (this.owner.lastSysCount - this.owner.messageCount
						.getSys_me());
				this.owner.broadcastCenterCount(this.owner.count);
			}
			this.owner.refreshBadges();
			break;
			
		default:
			Toast.makeText(this.owner.context, paramMessage.obj.toString(),
					Toast.LENGTH_LONG).show();
			break;
		}
	}
}
