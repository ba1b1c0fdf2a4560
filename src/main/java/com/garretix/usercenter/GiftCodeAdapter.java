/*
 * List adapter that renders gift code items as rows showing a title, an expiry date and an expired
 * badge. Rows are inflated once and then recycled through a GiftCodeViewHolder stored in the
 * view's tag. Whether a code has expired is decided by comparing two numeric second timestamps
 * carried by each item, not the device clock.
 */
package com.garretix.usercenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.request.GiftCodeItem;
import com.garretix.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public class GiftCodeAdapter extends android.widget.BaseAdapter {

	Context context;
	List<GiftCodeItem> items = new ArrayList<GiftCodeItem>();

	public GiftCodeAdapter(Context context, List<GiftCodeItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		if (items == null || items.size() == 0) {
			return 0;
		} else {
			return items.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// With no items this returns the Integer 0 rather than an item, so callers must not cast
		// the result unchecked.
		if (items == null || items.size() == 0) {
			return 0;
		} else {
			return items.get(position);
		}

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final GiftCodeItem item = items.get(position);
		GiftCodeViewHolder holder;

		if (convertView == null) {
			holder = new GiftCodeViewHolder(this);
			convertView = View.inflate(context, R.layout.item_gift_code, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.ivCover);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tvgiftTitle);
			holder.expiryText = (TextView) convertView
					.findViewById(R.id.tvGiftValid);
			holder.badge = (ImageView) convertView.findViewById(R.id.ivBadge);
			convertView.setTag(holder);
		} else {
			holder = (GiftCodeViewHolder) convertView.getTag();
		}
		holder.titleText.setText(item.getTitle());
		// Both timestamps must parse as int strings; a non-numeric value throws
		// NumberFormatException out of getView.
		final int servetTime = Integer.parseInt(item.getServerTime());
		final int expiryTime = Integer.parseInt(item.getExpireTime());
		Integer.parseInt(item.getGameId());
		// Expiry is in seconds and is widened to long before scaling, so 1700000000 becomes
		// 1700000000000 milliseconds with no int overflow.
		holder.expiryText.setText("有效期至"
				+ DateFormatter.formatTime(Long.valueOf(expiryTime) * 1000,
						"yyyy-MM-dd"));
		
		// Equal timestamps count as expired: with expiry 100 and server time 100 the badge is
		// shown.
		if (expiryTime > servetTime) {
			holder.badge.setVisibility(View.GONE);
		} else {
			holder.badge.setVisibility(View.VISIBLE);
			holder.badge.setBackgroundResource(R.drawable.sticker_expired_big);
		}

		return convertView;
	}

}
