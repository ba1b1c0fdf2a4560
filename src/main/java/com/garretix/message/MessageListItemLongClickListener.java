/*
 * A long press on a message row asks MessageListActivity to confirm deleting that message,
 * identified by its id.
 */
package com.garretix.message;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.garretix.pojo.Messages;

class MessageListItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final MessageListActivity activity;

	MessageListItemLongClickListener(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

		Messages item = (Messages) ((Adapter) arg0.getAdapter()).getItem(position);
		activity.showDeleteConfirm(activity.context, item.getId());
		// Returning true consumes the long press, so the ordinary item click does not also fire.
		return true;
	}
}
