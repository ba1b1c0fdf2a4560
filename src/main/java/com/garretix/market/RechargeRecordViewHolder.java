/*
 * Caches the icon, title, order number, time and amount views of one recharge_record_item row,
 * with the RechargeRecordAdapter that created it.
 */
package com.garretix.market;

import android.widget.ImageView;
import android.widget.TextView;

final class RechargeRecordViewHolder {
	final RechargeRecordAdapter adapter;
	ImageView iconView;
	TextView titleView;
	TextView orderNumberView;
	TextView timeView;
	TextView amountView;
	
	RechargeRecordViewHolder(RechargeRecordAdapter adaper){
		this.adapter = adaper;
	}
	
	
}
