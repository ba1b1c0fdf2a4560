/*
 * Adapts MyCardListActivity's cards list to a grid and reads that list live on every call, so the
 * count, the items and the rows follow its current contents. A row view is inflated once and then
 * reused through a MyCardListViewHolder kept in the view's tag.
 */
package com.garretix.usercenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.activitis.BaseApplication;
import com.garretix.R;
import com.garretix.pojo.MyCardInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

class MyCardListAdapter extends BaseAdapter {
	final MyCardListActivity activity;

	MyCardListAdapter(final MyCardListActivity aty) {
		activity = aty;
	}

	@Override
	public int getCount() {
		return activity.cards.size();
	}

	@Override
	public Object getItem(final int position) {
		return activity.cards.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// The position serves as the id, so an id moves whenever cards are added ahead of a
		// position or removed.
		return position;
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		MyCardListViewHolder holder; 
		View rowView = convertView;

		// Only a newly inflated row gets a holder. A recycled row already carries one in its tag,
		// so the findViewById lookups run once per row view.
		if (convertView == null) {
			holder = new MyCardListViewHolder(this);
			rowView = View.inflate(activity.context,
					R.layout.grid_view_card_item, null);
			holder.iconView = (ImageView) rowView.findViewById(R.id.card_icon);
			holder.nameText = (TextView) rowView.findViewById(R.id.card_name);
			rowView.setTag(holder);
			
		} else {
			holder = (MyCardListViewHolder) convertView.getTag();
		}
		MyCardInfo card = activity.cards.get(position);
		holder.nameText.setText(card.getCard_shop_name());
		// A card whose image is "defaultImage" is the add tile: it shows the default drawable and
		// the add-card label in place of the shop name. Any other card takes its icon from
		// cardImageInfo, and while that is null the icon view is left untouched.
		if ("defaultImage".equals(card.getCard_img())) {
			holder.iconView
					.setBackgroundResource(R.drawable.card_default_img);
			holder.nameText.setText("添加会员卡");
		} else if (activity.cardImageInfo != null) {

			ImageLoader.getInstance().displayImage(activity.cardImageInfo.getIcon(),
					holder.iconView, BaseApplication.giftDetail);
		}

		return rowView;
	}
}
