/*
 * Feeds a list of banner string maps to a gallery-style widget. getCount reports an effectively
 * endless count, and getItem and getView map each position back to a banner by modulo. The
 * optional FlowIndicator is kept at the banner count whenever the data or the indicator is set.
 */
package com.garretix.hall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.widget.FlowIndicator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * Banner carousel adapter: the rows repeat without end (position modulo the banner count), each
 * showing a banner's "image"; the indicator gets one dot per banner.
 */
public class CarouselAdapter extends BaseAdapter {

	private Context context;
	private List<HashMap<String, String>> data;
	private FlowIndicator indicator;

	public CarouselAdapter(Context context, List<HashMap<String, String>> data) {
		this.context = context;
		this.data = data;
	}

	public List<HashMap<String, String>> getData() {
		return data;
	}

	/**
	 * Only the indicator is refreshed here; the adapter's views are not notified.
	 */
	public void setData(List<HashMap<String, String>> data) {
		this.data = data;
		updateIndicator();
	}

	public void setIndicator(FlowIndicator indicator) {
		this.indicator = indicator;
		updateIndicator();
	}

	/**
	 * Skipped until both the indicator and the data exist, so setIndicator and setData can be
	 * called in either order.
	 */
	private void updateIndicator() {
		if (indicator != null && data != null) {
			indicator.setCount(data.size());
		}
	}

	@Override
	public int getCount() {
		if (data == null || data.size() == 0) {
			return 0;
		}
		// With at least one banner, MAX_VALUE rows let the view keep scrolling. For example,
		// position 7 with 3 banners shows banner 1.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return data.get(position % data.size());
	}

	@Override
	public long getItemId(int position) {
		// The raw position, not the banner index, so repeated banners get distinct ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.gallery_item, parent, false);
			holder = new IconHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.ad_gallery_content_img);
			convertView.setTag(holder);
		} else {
			holder = (IconHolder) convertView.getTag();
		}
		HashMap<String, String> item = data.get(position % data.size());
		ImageLoader.getInstance().displayImage(item.get("image"), holder.icon, BaseApplication.options);
		return convertView;
	}
}
