/*
 * Shows the recommend categories as cells whose icon and title come from HallController's iconIds
 * and labelIds at the same position. The cell count follows iconIds, and each cell keeps an
 * ImageViewHolder as its tag so recycled cells skip the view lookups.
 */
package com.garretix.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.R;

public class RecommendImageAdapter extends BaseAdapter {
	final HallController owner;
	public RecommendImageAdapter(HallController owner, Context context) {
		this.owner = owner;
		this.context = context;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private Context context;
	private LayoutInflater inflater;

	@Override
	public int getCount() {
		// labelIds must be at least as long as iconIds, since getView indexes both with the same
		// position.
		return owner.iconIds.length;
	}

	@Override
	public Object getItem(int position) {
		// Items are identified by position only; no data object stands behind a cell.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.recommend_category_item,
					null);
			holder = new ImageViewHolder(this);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.iv_recommend_category_img);
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_recommend_category_title);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}
		holder.icon.setImageResource(owner.iconIds[position]);
		holder.title.setText(owner.labelIds[position]);
		return convertView;
	}
}
