/*
 * Handles taps on message rows in MessageListActivity. When the row's checkbox is visible, the tap
 * toggles that message's selection; otherwise it opens MessageDetailActivity for it.
 */
package com.garretix.message;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.garretix.pojo.Messages;

class MessageListItemClickListener implements AdapterView.OnItemClickListener {
	final MessageListActivity activity;

	MessageListItemClickListener(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.hasDeleted = true;
		Messages item = (Messages) ((Adapter) parent.getAdapter()).getItem(position);
		// Relies on each row root being a RelativeLayout whose first child is the selection
		// checkbox; any other row layout fails this cast.
		CheckBox box = (CheckBox) ((RelativeLayout) view).getChildAt(0);
		if (box.getVisibility() == View.VISIBLE) {
			box.setChecked(!box.isChecked());
			if (box.isChecked()) {
				// Selection is tracked by the item's id, while the detail screen below is given
				// its message_id instead.
				activity.selectMessage(item.getId());
			} else {
				activity.unselectMessage(item.getId());
			}
		} else {
			Intent intent = new Intent(activity.context, com.garretix.message.MessageDetailActivity.class);
			intent.putExtra("id", item.getMessage_id());
			activity.context.startActivity(intent);
		}
	}
}
