/*
 * Shows the user's gift list in a pull-to-refresh list inside the gifts activity. onAttach keeps
 * the activity, onCreateView inflates the list, and initListView wires the listeners and starts
 * the first load. Requests go out through GoodsListTask with the fragment's handler, which fills
 * items and the adapter when a reply arrives. refresh clears the adapter so the reply replaces the
 * list, while loadMore keeps it so the reply is appended.
 */
package com.garretix.usercenter;

import com.garretix.R;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garretix.network.RequestCallback;
import com.garretix.request.GiftCodeItem;
import com.garretix.request.GoodsListTask;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyGiftsFragment extends Fragment{
	
	/**
	 * Created together with the fragment, so it runs on the Looper of the thread that constructs
	 * the fragment.
	 */
	private Handler handler = new GiftsFragmentHandler(this);
	private RequestCallback request;
	MyGiftsFragmentActivity activity;
	LoadingDialog loadingDialog;
	
	PullToRefreshListView listView;
	protected MyCardsAdapter adapter;
	List<GiftCodeItem> items;		// Notice: items may be null
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a MyGiftsFragmentActivity; any other activity makes this cast throw
		// ClassCastException.
		this.activity = (MyGiftsFragmentActivity) activity;
	}
	
	/**
	 * Always asks for page 1 with 10 rows of type 0, and the reply arrives on the handler tagged
	 * with what.
	 */
	private void loadGoods(String path, int what) {
		String uid = UserPrefs.getUid(activity);
		String row = String.valueOf(10);
		request = new GoodsListTask(path, activity);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("type", "0"));
		params.add(new BasicNameValuePair("page", "1"));
		params.add(new BasicNameValuePair("row", row));
		request.onPrepared(handler, params, what, "get");
	}
	
	public static MyGiftsFragment newInstance() {
		return new MyGiftsFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.activity_allgoods_fragment, null);
		listView = (PullToRefreshListView) layout.findViewById(R.id.goods_list);
		initListView();
		return layout;
	}

	public void initListView() {
		listView.setOnItemClickListener(new GiftsItemClickListener(this));
		listView.setOnRefreshListener(new GiftsRefreshListener(this));
		
		// The dialog is stored so the handler can dismiss it whenever any reply arrives.
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(activity, null, "加载中", false, true);
		this.loadGoods("Mall/getGoodsListByUser", 305);
	}

	public void setItems(List<GiftCodeItem> items) {
		this.items = items;
	}

	public List<GiftCodeItem> getItems() {
		return items;
	}

	protected void refresh(String path, int what) {
		switch (what) {
		case 305:
			this.adapter = null;
			break;
		}
		this.loadGoods(path, what);
	}

	public void loadMore(String path, int what) {
		int page;
		// A full last page means more items may follow, so 20 loaded items request page 3. A
		// partial count such as 23 requests page 5 and shows a toast, and with no adapter the
		// request is for page 3.
		if ((adapter != null) && (adapter.getCount() % 10 == 0)) {
			page = (adapter.getCount()) / 10 + 1;
		} else {
			page = (adapter == null ? 0 : adapter.getCount()) / 10 + 3;
			Toast.makeText(activity, "亲,没有更多了", Toast.LENGTH_SHORT).show();
		}
		String uid = UserPrefs.getUid(activity);
		String row = String.valueOf(10);
		request = new GoodsListTask(path, activity);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("type", "0"));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		params.add(new BasicNameValuePair("row", row));
		request.onPrepared(handler, params, what, "get");
	}

	protected void addItems(List<GiftCodeItem> items) {
		this.items.addAll(items);
	}
}
