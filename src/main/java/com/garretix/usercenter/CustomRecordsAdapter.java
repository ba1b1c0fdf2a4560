/*
 * Binds the activity's records list to record rows and reads that list directly on every call, so
 * the count always follows it. Rows are recycled through a view holder stored as the view's tag,
 * then refilled with the order number, time, amount, game logo and title.
 */
package com.garretix.usercenter;

import com.garretix.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.CustomRecord;
import com.garretix.util.DateFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

class CustomRecordsAdapter extends BaseAdapter {
	
	final CustomRecordsActivity activity;
	
	CustomRecordsAdapter(CustomRecordsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return this.activity.records.size();
	}
	
	@Override
	public Object getItem(int position) {
		return this.activity.records.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CustomRecordViewHolder holder;
		// A fresh row is inflated and its views are looked up once, while recycled rows reuse the
		// tagged holder.
		if (convertView == null) {
			holder = new CustomRecordViewHolder(this);
			convertView = View.inflate(this.activity,
					R.layout.list_custom_records_item, null);
			holder.logo = (ImageView) convertView
					.findViewById(R.id.iv_game_icon);
			holder.orderNumber = (TextView) convertView
					.findViewById(R.id.tv_order_number);
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_game_title);
			holder.createTime = (TextView) convertView
					.findViewById(R.id.tv_create_time);
			holder.amount = (TextView) convertView.findViewById(R.id.tv_amount);
			convertView.setTag(holder);
		} else {
			holder = (CustomRecordViewHolder) convertView.getTag();
		}
		// Background alpha 100 of 255 is set on every bind, for new and recycled rows alike.
		convertView.getBackground().setAlpha(100);
		CustomRecord record = this.activity.records.get(position);
		holder.orderNumber.setText(record.getOrder_number());
		holder.createTime.setText(DateFormatter.formatTimestamp(
				record.getCreate_time(), "MM-dd HH:mm"));
		// An amount of 50 shows as "-50" followed by a fixed unit suffix.
		holder.amount.setText("-" + record.getAmount() + "\u53CB\u5E01");
		// The logo loads asynchronously into the row's ImageView with the application's shared
		// display options.
		ImageLoader.getInstance().displayImage(
				record.getGameSource().getLogo(),
				holder.logo, BaseApplication.options);
		holder.title.setText(record.getGameSource().getTitle());
		return convertView;
	}
}
