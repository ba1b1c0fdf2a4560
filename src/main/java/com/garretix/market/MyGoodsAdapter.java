/*
 * Fills the user's goods list: each GoodsInfo row shows a cover image, the getStatus text as
 * title, a validity date, and a background and expired badge chosen from rating and dates. getView
 * inflates layout_my_paid_giftbag_item only for new views and caches the lookups in a
 * MyGoodsViewHolder tag. bindItem then refills every field on each call.
 */
package com.garretix.market;

import com.garretix.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.activitis.BaseApplication;
import com.garretix.util.DateFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyGoodsAdapter extends BaseAdapter {

    /**
     * This list is not null-checked, so getCount, getItem and bindItem all require a non-null
     * list.
     */
    private List<GoodsInfo> items;

    private Context context;

    public MyGoodsAdapter(Context context, List<GoodsInfo> items) {
        super();
        this.items = items;
        this.context = context;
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
        MyGoodsViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_my_paid_giftbag_item, null);
            holder = new MyGoodsViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_my_paid_giftbag_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_my_paid_giftbag_title);
            holder.validityView = (TextView) convertView.findViewById(R.id.tv_period_of_validity);
            holder.background = (ImageView) convertView.findViewById(R.id.iv_giftbg);
            holder.expiredBadge = convertView.findViewById(R.id.img_expired_flag);
            convertView.setTag(holder);
        } else {
            holder = (MyGoodsViewHolder) convertView.getTag();
        }
        bindItem(position, holder);
        return convertView;
    }

    private void bindItem(int position, MyGoodsViewHolder holder) {
        ImageLoader.getInstance().displayImage(items.get(position).getCoverImage(), holder.icon, BaseApplication.options);
        holder.titleView.setText(items.get(position).getStatus());
        // getThumbnail holds a decimal count of seconds that is multiplied by 1000 for formatTime,
        // e.g. "1700000000" becomes 1700000000000 milliseconds; a non-numeric value throws
        // NumberFormatException.
        java.lang.String expDate = items.get(position).getThumbnail();
        holder.validityView.setText(new StringBuilder("有效期：")
                .append(DateFormatter.getInstance().formatTime(Long.valueOf(Long.parseLong(expDate) * 1000L), "yyyy-MM-dd HH:mm"))
                .toString());
        // getUnit must also parse as an int, since it is compared with the expiry value below.
        int rdate = Integer.parseInt(items.get(position).getUnit());

        // The badge is hidden first so a recycled view does not keep it from an earlier row.
        holder.expiredBadge.setVisibility(View.GONE);
        // A rating of "1" takes bg_my_gift_bag2 whatever the dates; otherwise a unit value above
        // the expiry, e.g. 1700000100 against 1700000000, gives bg_my_gift_bag1 plus the badge,
        // and anything else gives no background.
        if ("1".equals(items.get(position).getRating())) {
            holder.background.setBackgroundResource(R.drawable.bg_my_gift_bag2);
        } else {
            // The expiry is parsed as an int here, unlike the long parse above, so it must fit in
            // 32 bits.
            if (rdate > Integer.parseInt(expDate)) {
                holder.background.setBackgroundResource(R.drawable.bg_my_gift_bag1);
                holder.expiredBadge.setVisibility(View.VISIBLE);
            } else {
                // Cleared explicitly so a recycled view does not keep an earlier row's background.
                holder.background.setBackgroundDrawable(null);
            }
        }
    }

}
