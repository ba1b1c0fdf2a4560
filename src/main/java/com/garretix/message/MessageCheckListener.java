package com.garretix.message;

import android.widget.CompoundButton;

import com.garretix.pojo.Messages;

/**
 * Reports check changes for one message to the owning adapter's checkedListener, keyed by the
 * message id.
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
		// Checked maps to onChecked and unchecked to onUnchecked; both read checkedListener at
		// event time, so it must be set before the box can be toggled.
		if (paramBoolean)
			this.owner.checkedListener.onChecked(this.message.getId());
		else
			this.owner.checkedListener.onUnchecked(this.message.getId());
	}
}
