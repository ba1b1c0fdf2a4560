/*
 * Lists the user's gift codes, with each row showing a logo, a name, a validity date and a status
 * icon. getView reuses rows through a holder kept in the tag and parses the item's numeric string
 * fields as ints. It then picks the shown end date and icon from the limit type and the used flag.
 * Every branch sets the icon, text and colors, because a recycled row still holds the look of its
 * previous item.
 */
package com.garretix.usercenter;

import com.garretix.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.activitis.BaseApplication;
import com.garretix.request.GiftCodeItem;
import com.garretix.util.DateFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyCardsAdapter extends BaseAdapter {
	Context context;
	/**
	 * The constructor replaces this initial empty list with its own argument, which may be null.
	 */
	List<GiftCodeItem> items = new ArrayList<GiftCodeItem>();

	public MyCardsAdapter(Context context, List<GiftCodeItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// Null and empty both yield zero rows.
		return (items == null || items.size() == 0) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns boxed 0 instead of an item when the list is null or empty.
		return (items == null || items.size() == 0) ? 0 : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftCodeItem item = items.get(position);
		MyCardsViewHolder myCardsViewHolder;
		if (convertView == null) {
			myCardsViewHolder = new MyCardsViewHolder(this);
			convertView = View.inflate(context, R.layout.mygift_list_item, null);
			myCardsViewHolder.logo = (ImageView) convertView.findViewById(R.id.logo);
			myCardsViewHolder.title = (TextView) convertView.findViewById(R.id.title);
			myCardsViewHolder.expireText = (TextView) convertView.findViewById(R.id.expire_text);
			myCardsViewHolder.statusIcon = (ImageView) convertView.findViewById(R.id.status_icon);

			convertView.setTag(myCardsViewHolder);
		} else {
			myCardsViewHolder = (MyCardsViewHolder) convertView.getTag();
		}

		ImageLoader.getInstance().displayImage(item.getImageUrl(), myCardsViewHolder.logo, BaseApplication.options);
		myCardsViewHolder.title.setText(item.getName());

		// Each field is parsed as a base-10 int; a null or non-numeric string makes parseInt throw
		// NumberFormatException.
		int expiredBy = Integer.parseInt(item.getExpiredBy());
		int validStart = Integer.parseInt(item.getValidStart());
		int validPeroid = Integer.parseInt(item.getValidPeriod());
		int existingNumber = Integer.parseInt(item.getExistingNumber());

		// With limit type "1" the shown end is validStart plus validPeriod; any other type shows
		// validStart itself. For example, start 1000 and period 500 give 1500 under type "1", and
		// 1000 otherwise.
		if ("1".equals(item.getLimitType())) {
			// A used item is greyed out and shows the used icon. Its expiry text is set like any
			// other item's.
			if ("1".equals(item.getUsed())) {
				// The end time is in seconds and is scaled by 1000 to milliseconds before it is
				// formatted as a date.
				myCardsViewHolder.expireText.setText("有效期至"
						+ DateFormatter.formatTime(Long.valueOf(validStart + validPeroid) * 1000, "yyyy-MM-dd"));
				myCardsViewHolder.statusIcon.setBackgroundResource(R.drawable.history_used);
				myCardsViewHolder.title.setTextColor(context.getResources().getColor(R.color.item_description));
				myCardsViewHolder.expireText.setTextColor(context.getResources().getColor(R.color.item_description));
				myCardsViewHolder.statusIcon.setVisibility(View.VISIBLE);

			} else {
				// For unused items the icon is chosen in priority order. It is the countdown icon
				// when the end falls before expiredBy (for example, 1500 < 2000). Otherwise it is
				// the not-used icon while existingNumber is above zero, and otherwise there is no
				// icon.
				if (validPeroid + validStart < expiredBy) {
					myCardsViewHolder.statusIcon.setBackgroundResource(R.drawable.status_countdown);
					myCardsViewHolder.statusIcon.setVisibility(View.VISIBLE);

				} else if (existingNumber > 0) {
					myCardsViewHolder.statusIcon.setBackgroundResource(R.drawable.status_not_used);
					myCardsViewHolder.statusIcon.setVisibility(View.VISIBLE);

				}
				else {
					myCardsViewHolder.statusIcon.setVisibility(View.GONE);
				}

				myCardsViewHolder.expireText.setText("有效期至"
						+ DateFormatter.formatTime(Long.valueOf(validStart + validPeroid) * 1000, "yyyy-MM-dd"));
				// The normal colors are restored here so that a row recycled from a used item does
				// not stay greyed out.
				myCardsViewHolder.title.setTextColor(context.getResources().getColor(R.color.basics_text_color));
				myCardsViewHolder.expireText.setTextColor(context.getResources().getColor(R.color.sub_text_color));
			}

		} else {
			// Used items of other limit types are greyed out the same way, with validStart alone
			// as the shown end.
			if ("1".equals(item.getUsed())) {
				myCardsViewHolder.expireText.setText("有效期至"
						+ DateFormatter.formatTime(Long.valueOf(validStart) * 1000, "yyyy-MM-dd"));
				myCardsViewHolder.statusIcon.setBackgroundResource(R.drawable.history_used);
				myCardsViewHolder.title.setTextColor(context.getResources().getColor(R.color.item_description));
				myCardsViewHolder.expireText.setTextColor(context.getResources().getColor(R.color.item_description));
				myCardsViewHolder.statusIcon.setVisibility(View.VISIBLE);

			} else {
				// Same icon priority as above, except that the value compared with expiredBy is
				// validStart alone.
				if (validStart < expiredBy) {
					myCardsViewHolder.statusIcon.setBackgroundResource(R.drawable.status_countdown);
					myCardsViewHolder.statusIcon.setVisibility(View.VISIBLE);

				} else if (existingNumber > 0) {
					myCardsViewHolder.statusIcon.setBackgroundResource(R.drawable.status_not_used);
					myCardsViewHolder.statusIcon.setVisibility(View.VISIBLE);

				} else {
					myCardsViewHolder.statusIcon.setVisibility(View.GONE);
				}
				myCardsViewHolder.expireText.setText("有效期至"
						+ DateFormatter.formatTime(Long.valueOf(validStart) * 1000, "yyyy-MM-dd"));
				myCardsViewHolder.title.setTextColor(context.getResources().getColor(R.color.basics_text_color));
				myCardsViewHolder.expireText.setTextColor(context.getResources().getColor(R.color.sub_text_color));
			}
		}
		return convertView;
	}

}
