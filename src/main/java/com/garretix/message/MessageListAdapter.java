package com.garretix.message;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.pojo.Messages;
import com.garretix.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds message rows that have a selection checkbox. Each bound row is registered with the
 * activity so it can check or clear the box.
 */
public class MessageListAdapter extends BaseAdapter {
	private List<Messages> items = new ArrayList<Messages>();
	private Context context;
	MessageListActivity activity;
	public MessageListAdapter(Context context, List<Messages> items, MessageListActivity activity) {
		this.context = context;
		this.items = items;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null or empty list gives a count of 0.
		return items != null && items.size() != 0 ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// With no items this returns Integer 0, not a Messages object. A caller that casts the
		// result to Messages will fail in that case.
		return items != null && items.size() != 0 ? items.get(position) : Integer.valueOf(0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Messages item = items.get(position);
		CheckBoxHolder holder = null;
		if (convertView == null) {
			holder = new CheckBoxHolder(this);
			convertView = View.inflate(context, R.layout.message_list_item_with_checkbox, null);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_checkbox);
			holder.icon = (ImageView) convertView.findViewById(R.id.message_item_icon);
			holder.titleView = (TextView) convertView.findViewById(R.id.message_item_title);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.message_item_subtitle);
			convertView.setTag(holder);
		} else {
			holder = (CheckBoxHolder) convertView.getTag();
		}
		
		// The alpha is applied to the row background every time the row is bound, including
		// recycled rows.
		convertView.getBackground().setAlpha(100);
		holder.titleView.setText(Html.fromHtml(item.getMessageTitle()));
		holder.subtitleView.setText(DateFormatter.formatTime(
				Long.valueOf(Long.valueOf(item.getMessageDate()) * 1000), "yyyy-MM-dd HH:mm"));
		// A type of "0" gets comment icons and any other type gets system icons. Within each, a
		// status of "0" is unread and uses the grey_content colour.
		if ("0".equals(item.getType())) {
			if ("0".equals(item.getMessageStatus())) {
				holder.icon.setBackgroundResource(R.drawable.icon_unread_comment);
				holder.titleView.setTextColor(context.getResources().getColor(R.color.grey_content));
				holder.subtitleView.setTextColor(context.getResources().getColor(R.color.grey_content));
			} else {
				holder.icon.setBackgroundResource(R.drawable.icon_read_comment);
				holder.titleView.setTextColor(context.getResources().getColor(R.color.grey_text));
				holder.subtitleView.setTextColor(context.getResources().getColor(R.color.grey_text));
			}
		} else {
			if ("0".equals(item.getMessageStatus())) {
				holder.icon.setBackgroundResource(R.drawable.icon_unread_system);
				holder.titleView.setTextColor(context.getResources().getColor(R.color.grey_content));
				holder.subtitleView.setTextColor(context.getResources().getColor(R.color.grey_content));
			} else {
				holder.icon.setBackgroundResource(R.drawable.icon_read_system);
				holder.titleView.setTextColor(context.getResources().getColor(R.color.grey_text));
				holder.subtitleView.setTextColor(context.getResources().getColor(R.color.grey_text));
			}
		}

		// The listener is replaced on every bind, so a recycled checkbox reports changes for its
		// current item only.
		holder.checkBox.setOnCheckedChangeListener(new MessageCheckListener(this, item));

		holder.titleView.setText(item.getMessageTitle());
		CheckBoxCallback callback = new CheckBoxCallback(this, holder);
		// The callback is registered again under the item id each time the row is bound.
		activity.registerItem(item.getId(), callback);

		return convertView;
	}

}
