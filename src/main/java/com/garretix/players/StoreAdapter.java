/*
 * Supplies StoreInfo rows to a ListView from one store_list_item layout per position. getView
 * keeps each row view in a SparseArray keyed by position and returns that same view on later
 * calls, not convertView. It then rebinds name, hours, phone and address through the ViewHolder
 * stored as the view's tag. The context must be an Activity, because the constructor casts it to
 * get the inflater.
 */
package com.garretix.players;

import com.garretix.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garretix.util.UserPrefs;
import com.garretix.pojo.StoreInfo;

import java.util.List;

//商户list显示
public class StoreAdapter extends BaseAdapter {

	private List<StoreInfo> stores;
	private Context context;
	@SuppressWarnings("unused")
	private String storedValue;
	
	private SparseArray<View> viewCache;
	
	
	private LayoutInflater inflater;

	public StoreAdapter(List<StoreInfo> stores, Context context) {
		super();
		this.stores = stores;
		this.context = context;
		inflater = ((Activity) this.context).getLayoutInflater();
		storedValue = UserPrefs.getStoreId(context);
	}

	@Override
	public int getCount() {
		// A null list and an empty list both report 0 rows.
		return stores == null || stores.size() == 0 ? 0 : stores.size();
	}

	@Override
	public Object getItem(int position) {
		// With no data this returns the Integer 0 rather than a StoreInfo, so callers must check
		// the type.
		return stores == null || stores.size() == 0 ? 0 : stores.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reads the list directly, so position must be a valid index into stores.
		StoreInfo curStore = stores.get(position);

		View view = null;
		ViewHolder holder = null;

		if (viewCache == null) {
			viewCache = new SparseArray<View>();
		}

		// A row is inflated only the first time its position is asked for, and it is then kept for
		// the adapter's lifetime, so cached views grow with the number of positions shown.
		if (viewCache.get(position) == null) {
			holder = new ViewHolder(this);
			view = inflater.inflate(R.layout.store_list_item, null);

			holder.nameView = (TextView) view.findViewById(R.id.store_name);
			holder.timeView = (TextView) view.findViewById(R.id.open_hours);
			holder.phoneView = (TextView) view.findViewById(R.id.phone);
			holder.addressView = (TextView) view.findViewById(R.id.address);

			viewCache.put(position, view);
			view.setTag(holder);
		} else {
			view = viewCache.get(position);
			holder = (ViewHolder) view.getTag();
		}

		// Row background alpha is 100 of 255, the same as the city child rows.
		view.getBackground().setAlpha(100);

		// 商家名称
		holder.nameView.setText(curStore.getName());
		// 营业时间
		holder.timeView.setText(curStore.getTime());
		// 联系电话
		String phoneTxt = curStore.getPhone();
		if (TextUtils.isEmpty(phoneTxt)) {
			// TextUtils.isEmpty covers both null and "", so either case shows the placeholder
			// text.
			phoneTxt = "暂无";
		}
		holder.phoneView.setText(phoneTxt);

		// Address
		holder.addressView.setText(curStore.getAddress());

		return view;
	}

}
