/*
 * Shows the user's gifts in a pull-to-refresh list inside MyGiftsFragmentActivity. onCreateView
 * finds the list and calls initList, which attaches click and refresh listeners and sends the
 * first request. Each request builds a GoodsListTask with uid, type 1, a page number and 10 rows,
 * and sends replies to GiftsHandler. reloadList and loadMore restart from page 0 or ask for a
 * later page. gifts, adapter, listView and loadingDialog are package-visible for the handler and
 * listeners.
 */
package com.garretix.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.request.GiftCodeItem;
import com.garretix.request.GoodsListTask;
import com.garretix.network.RequestCallback;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Lists the user's gifts ten rows per page, with pull-down to reload and pull-up to load more.
 */
public class GameGiftsFragment extends Fragment {
	
	public static GameGiftsFragment newInstance() {
		return new GameGiftsFragment();
	}
	
	public void initList() {
		this.listView.setOnItemClickListener(new GiftItemClickListener(this));
		this.listView.setOnRefreshListener(new GiftRefreshListener(this));
		// The first request asks for page 0.
		this.requestGifts("Mall/getGoodsListByUser", 305);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be MyGiftsFragmentActivity; onAttach runs before
		// onCreateView, so activity is set before the first request reads the uid.
		this.activity = (MyGiftsFragmentActivity) activity;
		this.intent = this.activity.getIntent();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's layout params are not resolved against the
		// container.
		View view = inflater.inflate(R.layout.fragment_gifts, null);
		this.listView = (PullToRefreshListView) view
				.findViewById(R.id.lv_gifts);
		this.initList();
		return view;
	}
	
	private Intent intent;
	
	/**
	 * The handler is created with the fragment, so it exists before any request is sent.
	 */
	private Handler handler = new GiftsHandler(this);
	
	MyGiftsFragmentActivity activity;
	
	PullToRefreshListView listView;
	
	List<GiftCodeItem> gifts;
	
	LoadingDialog loadingDialog;
	
	protected GiftCodeAdapter adapter;
	
	private RequestCallback request;
	
	private void requestGifts(String url, int taskId) {
		String uid = UserPrefs.getUid(this.activity);
		// A new GoodsListTask is made for each request and replaces the previous one in request.
		this.request = new GoodsListTask(url, this.activity);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("type", "1"));
		// Always page 0, so the same method serves the first load and a reload.
		params.add(new BasicNameValuePair("page", "0"));
		params.add(new BasicNameValuePair("row", String.valueOf(10)));
		this.request.onPrepared(this.handler, params, taskId, "get");
	}
	
	protected void reloadList(String url, int taskId) {
		switch (taskId) {
		// Only task 305 drops the adapter; any other id just resends.
		case 305:
			// Dropping the adapter makes the handler set a fresh list
			this.adapter = null;
			break;
		default:
			break;
		}
		this.requestGifts(url, taskId);
	}
	
	public void setGifts(List<GiftCodeItem> gifts) {
		this.gifts = gifts;
	}
	
	public List<GiftCodeItem> getGifts() {
		return this.gifts;
	}
	
	public void loadMore(String url, int taskId) {
		// With no adapter yet, page stays 0, the same as a first load.
		int page = 0;
		// With a full last page, the next page is count/10 + 1; for example 20 items ask for page
		// 3.
		if (this.adapter != null && this.adapter.getCount() % 10 == 0) {
			page = this.adapter.getCount() / 10 + 1;
		} else if (this.adapter != null) {
			// A partial last page asks for count/10 + 3 and shows a failure toast; for example 15
			// items ask for page 4.
			page = this.adapter.getCount() / 10 + 2 + 1;
			Toast.makeText(this.activity, getString(R.string.request_info_fail),
					Toast.LENGTH_SHORT).show();
		}
		String uid = UserPrefs.getUid(this.activity);
		this.request = new GoodsListTask(url, this.activity);
		// The same parameters as requestGifts except for the computed page.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("type", "1"));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		params.add(new BasicNameValuePair("row", String.valueOf(10)));
		this.request.onPrepared(this.handler, params, taskId, "get");
	}
	
	protected void addGifts(List<GiftCodeItem> gifts) {
		// Needs gifts to be non-null, which holds once the first reply has set it.
		this.gifts.addAll(gifts);
	}
}
