/*
 * Shows a list of strings, one per row, and recycles rows through a StringListViewHolder stored as
 * the view's tag.
 */
package com.garretix.usercenter;

import com.garretix.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends BaseAdapter {

	private List<String> items = new ArrayList<String>();
	
	private Context context;

	public StringListAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		// A null or empty list counts as 0 rows, and ["a","b"] gives 2.
		return this.items == null || this.items.size() == 0 ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// For a null or empty list this returns the boxed Integer 0 rather than a string.
		return this.items == null || this.items.size() == 0 ? 0 : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		// Unlike getCount, this reads items directly, so it expects a non-null list.
		String item = this.items.get(position);
		StringListViewHolder holder;
		if (convertView == null) {
			holder = new StringListViewHolder(this);
			convertView = View.inflate(this.context, R.layout.list_item_exchange_record, null);
			holder.label = (TextView) convertView.findViewById(R.id.about_text);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_new_order_number);
			convertView.setTag(holder);
		} else {
			holder = (StringListViewHolder) convertView.getTag();
		}
		// Background alpha is reset to 100 of 255 on every bind.
		convertView.getBackground().setAlpha(100);
		holder.label.setText(item);
		return convertView;
	}

}
