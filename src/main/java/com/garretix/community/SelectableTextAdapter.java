/*
 * Lists plain strings and draws the row at the index given at construction as selected, with
 * orange text, a visible indicator and a pressed background. Every other row gets white text, no
 * indicator and the normal background. Rows are recycled through a SelectableTextHolder kept in
 * each view's tag.
 */
package com.garretix.community;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import com.garretix.R;

public class SelectableTextAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Fixed for the adapter's lifetime, since no setter exists. Changing the selection needs a new
	 * adapter. A value outside the list, such as -1, leaves every row unselected.
	 */
	private int selectedIndex;
	private List<String> items;

	public SelectableTextAdapter(Context context, List<String> items,
			int selectedIndex) {
		super();
		this.context = context;
		this.items = items;
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SelectableTextHolder holder;
		if (convertView == null) {
			holder = new SelectableTextHolder(this);
			convertView = View.inflate(context, R.layout.selectable_item, null);
			holder.background = convertView.findViewById(R.id.background);
			holder.text = (TextView) convertView.findViewById(R.id.text);
			holder.indicator = (ImageView) convertView.findViewById(R.id.indicator);
			convertView.setTag(holder);
		} else {
			holder = (SelectableTextHolder) convertView.getTag();
		}
		// Both branches set all three properties, so a recycled row never keeps the look of the
		// row it last showed.
		if (selectedIndex == position) {
			holder.text.setTextColor(context.getResources().getColor(R.color.text_orange));
			holder.indicator.setVisibility(View.VISIBLE);
			holder.background.setBackgroundColor(context.getResources()
					.getColor(R.color.people_nearby_presshed));
		} else {
			holder.text.setTextColor(Color.WHITE);
			holder.indicator.setVisibility(View.GONE);
			holder.background.setBackgroundColor(context.getResources()
					.getColor(R.color.people_nearby_normal));
		}
		holder.text.setText(items.get(position));
		return convertView;
	}

}
