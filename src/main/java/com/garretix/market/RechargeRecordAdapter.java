/*
 * Lists recharge records for the recharge log screen, one row per map in the list
 * RechargeLogManager held when the adapter was built. getView reuses a recycled row's
 * RechargeRecordViewHolder, or inflates recharge_record_item and keeps its five views. It then
 * fills them from the record's payment, order_number, update_time and amount keys.
 */
package com.garretix.market;

import com.garretix.R;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.util.DateFormatter;

import java.util.ArrayList;
import java.util.Map;

public class RechargeRecordAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Map<String, Object>> records;
	// 视图容器
	private LayoutInflater inflater;

	/**
	 * Copies the manager's record reference at construction, so a new record list needs a new
	 * adapter. The manager's context must be an Activity, or the cast throws.
	 */
	public RechargeRecordAdapter(RechargeLogManager logLoader) {
		this.context = logLoader.getContext();
		this.records = logLoader.getRecords();
		inflater = ((Activity) context).getLayoutInflater();

	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RechargeRecordViewHolder holder;
		Map<String, Object> record = records.get(position);
		if (convertView == null) {
			holder = new RechargeRecordViewHolder(this);
			convertView = inflater.inflate(R.layout.recharge_record_item, null);

			holder.iconView = (ImageView) convertView.findViewById(R.id.recharge_item_image);
			holder.titleView = (TextView) convertView.findViewById(R.id.recharge_item_title);
			holder.orderNumberView = (TextView) convertView.findViewById(R.id.recharge_item_ordernumber);
			holder.timeView = (TextView) convertView.findViewById(R.id.recharge_item_time);
			holder.amountView = (TextView) convertView.findViewById(R.id.recharge_item_pay);

			convertView.setTag(holder);

		} else {
			holder = (RechargeRecordViewHolder) convertView.getTag();
		}
		// Alpha 100 of 255 makes the row background about 39% opaque; the inflated layout must
		// have a background, or this call throws.
		convertView.getBackground().setAlpha(100);
		// Payment codes "0", "1", "2" and "5" each choose a logo and a title; any other code
		// leaves both views as they were.
		if ("0".equals(record.get("payment"))) {
			holder.iconView.setBackgroundResource(R.drawable.logo_alipay);
			holder.titleView.setText("支付宝支付");
		} else if ("1".equals(record.get("payment"))) {
			holder.iconView.setBackgroundResource(R.drawable.logo_unionpay);
			holder.titleView.setText("银联支付");
		} else if ("2".equals(record.get("payment"))) {
			holder.iconView.setBackgroundResource(R.drawable.logo_tenpay);
			holder.titleView.setText("易宝支付");
		} else if ("5".equals(record.get("payment"))) {
			holder.iconView.setBackgroundResource(R.drawable.icon_135);
			holder.titleView.setText("短信支付");
		}
		// order_number and update_time must be present, since toString() is called on them. The
		// time is shown as month-day hour:minute, and amount is appended after the yuan sign.
		String orderNumber = record.get("order_number").toString();
		holder.orderNumberView.setText(orderNumber);
		holder.timeView.setText(DateFormatter.formatTimestamp(record.get("update_time").toString(), "MM-dd HH:mm"));
		holder.amountView.setText("￥" + record.get("amount"));

		return convertView;
	}

}
