/*
 * Binds a list of channels to recycled rows with an icon, a title and a checkbox. The constructor
 * seeds a static position-to-boolean map from each channel's status. getView reuses an ItemHolder
 * per row, and bindView redraws the row. Each bind attaches a ChannelCheckListener, which forwards
 * checkbox clicks to the HolderClickListener set through setListener. The static getter and setter
 * let other code read and change the map without the adapter instance.
 */
package com.garretix.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.ChannelDTO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class ChannelAdapter extends BaseAdapter {

	private Context context;
	private List<ChannelDTO> channels;
	private String mode;

	HolderClickListener listener;

	/**
	 * Static, so one map is shared by all instances, and each new adapter replaces it. Keys are
	 * list positions, so the map only matches the list it was built from.
	 */
	private static HashMap<Integer, Boolean> checkedStates;

	@SuppressLint("UseSparseArrays")
	public ChannelAdapter(Context context, List<ChannelDTO> channels,
			String mode) {
		super();
		this.context = context;
		this.channels = channels;
		this.mode = mode;
		// The initial state is true when channel_status is "1" and false for any other value,
		// including null.
		checkedStates = new HashMap<Integer, Boolean>();
		for (int i = 0; i < channels.size(); i++) {
			if ("1".equals(channels.get(i).getChannel_status())) {
				checkedStates.put(i, true);
			} else {
				checkedStates.put(i, false);
			}
		}
	}

	/**
	 * Returns the live map, not a copy, so callers see later setChecked updates.
	 */
	public static HashMap<Integer, Boolean> getCheckedStates() {
		return checkedStates;
	}

	public void setListener(HolderClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {

		return channels.size();

	}

	@Override
	public Object getItem(int position) {

		return channels.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder;
		// Views are looked up only when a row is inflated. A recycled row reuses the holder stored
		// in its tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.channel_item, null);
			holder = new ItemHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.channel_item_image);
			holder.title = (TextView) convertView
					.findViewById(R.id.channel_item_title);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.channel_item_check);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		bindView(position, holder);
		return convertView;
	}

	private void bindView(int position, ItemHolder holder) {
		
		ChannelDTO item = channels.get(position);
		ImageLoader.getInstance().displayImage(item.getIcon(),
				holder.image, BaseApplication.options);
		holder.title.setText(item.getTitle());
		// The checkbox is driven by channel_status alone. Only "1" is checked, as in the map.
		// Both mode branches do the same.
		if ("frist".equals(mode)) {
			if ("1".equals(item.getChannel_status())) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
		} else {
			if ("1".equals(item.getChannel_status())) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
		}
		// A checked channel whose permit_cancel is "0" gets a disabled checkbox. Every other case
		// re-enables it, so a recycled row never stays disabled from an earlier item.
		if("0".equals(item.getPermit_cancel())&&holder.checkBox.isChecked()){
			holder.checkBox.setEnabled(false);
		}else{
			holder.checkBox.setEnabled(true);
		}
		// A new listener is made on every bind so it carries this row's current position, not the
		// position the recycled view last showed.
		holder.checkBox
				.setOnClickListener(new ChannelCheckListener(this, holder,
						position));

	}

	/**
	 * Only the static map changes here. bindView reads channel_status, so a redraw shows the
	 * item's status, not this map.
	 */
	public static void setChecked(int position, boolean isChecked) {

		checkedStates.put(position, isChecked);
	}

}
