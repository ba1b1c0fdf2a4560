package com.garretix.message;

import android.widget.CompoundButton;

import com.garretix.pojo.Messages;

/**
 * Reports check changes for one message to the owning adapter's activity, keyed by the message
 * id.
 */
class MessageCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final Messages message;
	final MessageListAdapter owner;

	MessageCheckListener(MessageListAdapter paramMessageListAdapter,
			Messages paramMessages) {
		this.owner = paramMessageListAdapter;
		this.message = paramMessages;
	}

	public void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		// Checked selects the message and unchecked unselects it.
		if (paramBoolean)
			this.owner.activity.selectMessage(this.message.getId());
		else
			this.owner.activity.unselectMessage(this.message.getId());
	}
}
