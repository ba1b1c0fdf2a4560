/*
 * Lays a flat channel list out as list rows of up to three cells. getCount gives the number of
 * rows, and getView inflates or reuses a row, attaches fresh click listeners and fills one, two or
 * three cells from index row*3+k. In editable mode the constructor appends a "频道管理" entry to the
 * caller's list. Any cell whose title equals that text shows the channel_manage drawable instead
 * of an icon loaded through ImageLoader. ChannelClickListener reads channels, editable and
 * manageListener directly, so those fields stay package-visible.
 */
package com.garretix.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.MyChannelInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ChannelGridAdapter extends BaseAdapter {

	/**
	 * This is the caller's list itself: the constructor may append to it and the row binders index
	 * it directly.
	 */
	List<MyChannelInfo> channels;
	private Context context;
	/**
	 * Set through setManageListener; while it is null, clicks on the manage cell do nothing.
	 */
	OnManageClickListener manageListener;

	// true 管理（lastitem=频道管理） false 查看
	boolean editable;

	public ChannelGridAdapter(Context context, List<MyChannelInfo> channels, boolean editable) {
		this.channels = channels;
		this.context = context;
		this.editable = editable;
		if (editable) {
			MyChannelInfo managerinfo = new MyChannelInfo();
			managerinfo.setTitle("频道管理");
			// Appended to the caller's own list, so the manage entry is always the last item and
			// the caller sees it as well.
			channels.add(managerinfo);
		}
	}

	public void setManageListener(OnManageClickListener l) {
		manageListener = l;
	}

	/**
	 * New listeners are created on each bind because a recycled row may now show a different
	 * position; each one captures this row's position and holder.
	 */
	private void bindClickListeners(ChannelGridViewHolder holder, int position) {
		holder.cell1.setOnClickListener(new ChannelClickListener(this, position, holder));
		holder.cell2.setOnClickListener(new ChannelClickListener(this, position, holder));
		holder.cell3.setOnClickListener(new ChannelClickListener(this, position, holder));
	}

	private void bindRow(ChannelGridViewHolder holder, int position) {
		// True only for the last row, where fewer than four items remain from the row's first
		// index. For example, with 7 items, row 2 gives 7-6=1, and 7%3==1 selects bindSingleCell
		// for index 6.
		if (channels.size() - position * 3 < 4) {
			// The first-row branch and the later-row branch map size%3 to the same cell counts: 1
			// gives one cell, 2 gives two and 0 gives three. The first row reaches this point only
			// when the whole list has at most three items.
			if (position == 0) {
				// 第一个ListItem
				if (channels.size() % 3 == 1) {
					// 只有一个GridItem
					bindSingleCell(holder, position);
				} else if (channels.size() % 3 == 2) {
					// 有两个GridItem
					bindDoubleCells(holder, position);
				} else if (channels.size() % 3 == 0) {
					// 有三个GridItem
					bindTripleCells(holder, position);
				}
			} else {
				// 不是第一个ListItem
				if (channels.size() % 3 == 0) {
					// 剩余了三个以内的GridItem
					bindTripleCells(holder, position);
				} else if (channels.size() % 3 == 1) {
					// 剩余了一个GridItem
					bindSingleCell(holder, position);
				} else if (channels.size() % 3 == 2) {
					// 剩余了两个GridItem
					bindDoubleCells(holder, position);
				}
			}

		} else {
			// Any earlier row has at least four items from its first index onward, so all three of
			// its cells exist.
			bindTripleCells(holder, position);
		}
	}

	/**
	 * Hides cells 2 and 3. On an empty list the size check skips all binding, leaving cell 1 with
	 * whatever it already showed.
	 */
	private void bindSingleCell(ChannelGridViewHolder holder, int position) {
		holder.cell2.setVisibility(View.GONE);
		holder.cell3.setVisibility(View.GONE);
		holder.cell1.setVisibility(View.VISIBLE);
		if (channels != null && channels.size() > 0){
			holder.title1.setText(channels.get(position * 3).getTitle());
			if ("频道管理".equals(channels.get(position * 3).getTitle())) {
				holder.icon1.setImageResource(R.drawable.channel_manage);
			} else {
				ImageLoader.getInstance().displayImage(channels.get(position * 3).getIcon(), holder.icon1, BaseApplication.options);
			}
		}
	}

	private void bindDoubleCells(ChannelGridViewHolder holder, int position) {
		holder.cell3.setVisibility(View.GONE);
		holder.cell1.setVisibility(View.VISIBLE);
		holder.cell2.setVisibility(View.VISIBLE);
		if (channels != null && channels.size() > 0) {
			holder.title1.setText(channels.get(position * 3).getTitle());
			holder.title2.setText(channels.get(position * 3 + 1).getTitle());
			if ("频道管理".equals(channels.get(position * 3).getTitle())) {
				holder.icon1.setImageResource(R.drawable.channel_manage);
			} else {
				ImageLoader.getInstance().displayImage(channels.get(position * 3).getIcon(), holder.icon1, BaseApplication.options);
			}
			if ("频道管理".equals(channels.get(position * 3 + 1).getTitle())) {
				holder.icon2.setImageResource(R.drawable.channel_manage);
			} else {
				ImageLoader.getInstance().displayImage(channels.get(position * 3 + 1).getIcon(), holder.icon2, BaseApplication.options);
			}
		}
	}

	/**
	 * Also reached for an empty list, since size 0 leaves remainder 0 on row 0; the size check
	 * below then skips every get, so no index goes out of range.
	 */
	private void bindTripleCells(ChannelGridViewHolder holder, int position) {
		holder.cell1.setVisibility(View.VISIBLE);
		holder.cell2.setVisibility(View.VISIBLE);
		holder.cell3.setVisibility(View.VISIBLE);
		if (channels != null && channels.size() > 0) {
			holder.title1.setText(channels.get(position * 3).getTitle());
			holder.title2.setText(channels.get(position * 3 + 1).getTitle());
			holder.title3.setText(channels.get(position * 3 + 2).getTitle());
			if ("频道管理".equals(channels.get(position * 3).getTitle())) {
				holder.icon1.setImageResource(R.drawable.channel_manage);
			} else {
				ImageLoader.getInstance().displayImage(channels.get(position * 3).getIcon(), holder.icon1, BaseApplication.options);
			}
			if ("频道管理".equals(channels.get(position * 3 + 1).getTitle())) {
				holder.icon2.setImageResource(R.drawable.channel_manage);
			} else {
				ImageLoader.getInstance().displayImage(channels.get(position * 3 + 1).getIcon(), holder.icon2, BaseApplication.options);
			}
			if ("频道管理".equals(channels.get(position * 3 + 2).getTitle())) {
				holder.icon3.setImageResource(R.drawable.channel_manage);
			} else {
				ImageLoader.getInstance().displayImage(channels.get(position * 3 + 2).getIcon(), holder.icon3, BaseApplication.options);
			}
		}
	}

	/**
	 * Rows needed are size/3 rounded up, except that an empty list still yields one row. For
	 * example, 6 items give 2 rows, 7 give 3 and 0 give 1.
	 */
	@Override
	public int getCount() {
		if (channels.size() > 2 && channels.size() % 3 == 0) {
			return channels.size() / 3;
		} else {
			return channels.size() / 3 + 1;
		}
	}

	@Override
	public Object getItem(int position) {
		return channels.size() > 2 && channels.size() % 3 == 0 ? channels.get(position / 3 - 1) : channels
				.get(position / 3);
	}

	@Override
	public long getItemId(int position) {
		return channels.size() > 2 && channels.size() % 3 == 0 ? position / 3 : (position / 3) + 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChannelGridViewHolder holder;
		// A new row inflates channel_tab_layout and caches its nine child views in a holder stored
		// as the view's tag; a recycled row gets that holder back from the tag.
		if (convertView == null) {
			holder = new ChannelGridViewHolder(this);
			convertView = View.inflate(context, R.layout.channel_tab_layout, null);
			holder.cell1 = convertView.findViewById(R.id.channel_tab_cell_1);
			holder.cell2 = convertView.findViewById(R.id.channel_tab_cell_2);
			holder.cell3 = convertView.findViewById(R.id.channel_tab_cell_3);
			holder.title1 = (TextView) convertView.findViewById(R.id.channel_tab_title_1);
			holder.title2 = (TextView) convertView.findViewById(R.id.channel_tab_title_2);
			holder.title3 = (TextView) convertView.findViewById(R.id.channel_tab_title_3);
			holder.icon1 = (ImageView) convertView.findViewById(R.id.channel_tab_icon_1);
			holder.icon2 = (ImageView) convertView.findViewById(R.id.channel_tab_icon_2);
			holder.icon3 = (ImageView) convertView.findViewById(R.id.channel_tab_icon_3);
			convertView.setTag(holder);
		} else {
			holder = (ChannelGridViewHolder) convertView.getTag();
		}
		bindClickListeners(holder, position);
		bindRow(holder, position);
		return convertView;
	}

}
