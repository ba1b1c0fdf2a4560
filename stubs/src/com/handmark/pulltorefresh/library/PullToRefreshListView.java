package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stand-in for the pull-to-refresh library's PullToRefreshListView: a ListView with one header
 * row above the items (so list positions count from 1, as the library's do); the header shows
 * the refreshing state.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {
	private TextView stateView;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView list = new ListView(context, attrs);
		list.setId(android.R.id.list);
		FrameLayout header = new FrameLayout(context);
		stateView = new TextView(context);
		stateView.setGravity(Gravity.CENTER);
		stateView.setTextColor(Color.GRAY);
		stateView.setPadding(0, 16, 0, 16);
		stateView.setVisibility(View.GONE);
		header.addView(stateView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		list.addHeaderView(header, null, false);
		return list;
	}

	@Override
	protected void showRefreshing(boolean refreshing, boolean start) {
		stateView.setText(start ? "正在刷新..." : "正在加载...");
		stateView.setVisibility(refreshing ? View.VISIBLE : View.GONE);
	}
}
