/*
 * Feeds a list view with gift description entries, each showing optional rich text and an optional
 * image. getView reuses rows through a view holder stored in the row's tag. bindView then fills
 * that holder from the entry at the same position and hides whichever part the entry lacks.
 */
package com.garretix.usercenter;

import com.garretix.R;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.GiftExchangeInfo.Description;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GiftDescriptionAdapter extends BaseAdapter {

	private Context context;
	private List<Description> descriptions;

	public GiftDescriptionAdapter(Context context, List<Description> descriptions) {
		this.context = context;
		this.descriptions = descriptions;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both count as zero rows.
		return (descriptions == null || descriptions.size() == 0) ? 0
				: descriptions.size();
	}

	@Override
	public Object getItem(int position) {
		// With no entries this returns the boxed integer 0 rather than a Description, so callers
		// must not cast the result blindly.
		return (descriptions == null || descriptions.size() == 0) ? 0
				: descriptions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftDescriptionViewHolder giftDescriptionViewHolder;
		// A fresh row is inflated only when the list offers nothing to recycle; the holder then
		// caches both child views so later binds skip findViewById.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_gift_description,
					null);
			giftDescriptionViewHolder = new GiftDescriptionViewHolder(this);
			giftDescriptionViewHolder.infoText = (TextView) convertView
					.findViewById(R.id.info_text);
			giftDescriptionViewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.gift_image);
			convertView.setTag(giftDescriptionViewHolder);
		} else {
			giftDescriptionViewHolder = (GiftDescriptionViewHolder) convertView
					.getTag();
		}
		bindView(position, giftDescriptionViewHolder);
		return convertView;
	}

	private void bindView(int position,
			GiftDescriptionViewHolder giftDescriptionViewHolder) {
		String infoText = descriptions.get(position).getInfo();
		if (!TextUtils.isEmpty(infoText)) {
			giftDescriptionViewHolder.infoText.setVisibility(View.VISIBLE);
			// Newlines become br tags because Html.fromHtml treats plain newlines as whitespace;
			// the link movement method then makes any links in the text clickable.
			infoText = infoText.replace("\n", "<br>");
			giftDescriptionViewHolder.infoText.setText(Html.fromHtml(infoText));
			giftDescriptionViewHolder.infoText
					.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			giftDescriptionViewHolder.infoText.setVisibility(View.GONE);
		}

		String imageUrl = descriptions.get(position).getImage();
		// Visibility is set on both branches because a recycled row may still carry the previous
		// entry's state.
		if (!TextUtils.isEmpty(imageUrl)) {
			giftDescriptionViewHolder.imageView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(
					imageUrl,
					giftDescriptionViewHolder.imageView,
					BaseApplication.taskDetailDefaultImg);
		} else {
			giftDescriptionViewHolder.imageView.setVisibility(View.GONE);
		}

	}

}
