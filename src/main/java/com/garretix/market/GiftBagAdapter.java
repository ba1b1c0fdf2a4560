/*
 * Feeds a list or grid with the market items in one MaketCreditsExchangeInfo, one row per entry of
 * getMaketInfo(). getView reuses a recycled row and its GiftBagViewHolder when one is given.
 * Otherwise it inflates gift_item and stores its five child views in a new holder, kept as the
 * row's tag. Either way bindView then fills that holder from the item at the row's position. The
 * list is read live on each call, never copied, so its size at call time sets the row count.
 */
package com.garretix.market;

import com.garretix.R;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.MaketCreditsExchangeInfo;
import com.garretix.util.PointFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GiftBagAdapter extends BaseAdapter {

	/**
	 * Source of all row data; its item list is indexed directly by row position.
	 */
	private MaketCreditsExchangeInfo exchangeInfo;
	private Context context;

	public GiftBagAdapter(Context context, MaketCreditsExchangeInfo exchangeInfo) {
		this.exchangeInfo = exchangeInfo;
		this.context = context;
	}

	@Override
	public int getCount() {
		return exchangeInfo.getMaketInfo().size();
	}

	@Override
	public Object getItem(int position) {
		return exchangeInfo.getMaketInfo().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Every view is set again here because rows are recycled, so a holder may still show another
	 * item's tag, icon, title or prices.
	 */
	private void bindView(int index, GiftBagViewHolder giftBagViewHolder) {
		// 填充各项数据
		String showTag = exchangeInfo.getMaketInfo().get(index).getShow_tag();

		// Made visible first so that a row which hid the tag for an earlier item can show it
		// again. A show_tag of "9" gives HOT, "8" gives NEW, and any other value, null included,
		// hides the tag.
		giftBagViewHolder.tagView.setVisibility(View.VISIBLE);
		if ("9".equals(showTag)) {
			giftBagViewHolder.tagView.setBackgroundResource(R.drawable.hot);
			giftBagViewHolder.tagView.setText("HOT");
		} else if ("8".equals(showTag)) {
			giftBagViewHolder.tagView.setBackgroundResource(R.drawable.new_item);
			giftBagViewHolder.tagView.setText("NEW");
		} else {
			giftBagViewHolder.tagView.setVisibility(View.GONE);
		}

		String iconUrl = exchangeInfo.getMaketInfo().get(index)
				.getAndroid_icon();
		// The icon loads asynchronously through the shared ImageLoader, using the app's default
		// display options.
		ImageLoader.getInstance().displayImage(iconUrl,
				giftBagViewHolder.iconView,BaseApplication.taskDetailDefaultImg);

		String title = exchangeInfo.getMaketInfo().get(index).getTitle();
		giftBagViewHolder.titleView.setText(title);

		PointFormatter pointFormatter = PointFormatter.getInstance();
		// The current price is built from score and gold with a last argument of 1. The
		// struck-through old price below uses old_score and old_gold with 0.
		String price = pointFormatter.formatPoints(exchangeInfo.getMaketInfo().get(index).getScore(), exchangeInfo.getMaketInfo().get(index).getGold(), 1);

		pointFormatter = PointFormatter.getInstance();
		String oldPrice = pointFormatter.formatPoints(exchangeInfo
				.getMaketInfo().get(index).getOld_score(), exchangeInfo
				.getMaketInfo().get(index).getOld_gold(),0);

		giftBagViewHolder.priceView.setText(price);
		giftBagViewHolder.oldPriceView.setText(oldPrice);
		giftBagViewHolder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftBagViewHolder giftBagViewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.gift_item, null);
			giftBagViewHolder = new GiftBagViewHolder(this);
			giftBagViewHolder.tagView = (TextView) convertView
					.findViewById(R.id.tag_image_view);
			giftBagViewHolder.iconView = (ImageView) convertView
					.findViewById(R.id.tag_image_logo);
			giftBagViewHolder.titleView = (TextView) convertView
					.findViewById(R.id.tag_text_title);
			giftBagViewHolder.priceView = (TextView) convertView
					.findViewById(R.id.tag_money_text);
			giftBagViewHolder.oldPriceView = (TextView) convertView
					.findViewById(R.id.tag_money_original_text);
			convertView.setTag(giftBagViewHolder);
		} else {
			giftBagViewHolder = (GiftBagViewHolder) convertView.getTag();
		}
		bindView(position, giftBagViewHolder);
		return convertView;
	}

}
