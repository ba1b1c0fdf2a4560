package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the pull-to-refresh library's PullToRefreshBase: a LinearLayout holding the
 * refreshable view. A drag of at least 60dp that ends with the view at its start (pulled down)
 * or at its end (pulled up), as the mode allows, calls the listener's onPullDownToRefresh or
 * onPullUpToRefresh; no further pull is taken until onRefreshComplete. The mode defaults to
 * BOTH.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public static enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public static interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	T mRefreshableView;
	private Mode mode = Mode.BOTH;
	private boolean pullEnabled = true;
	private boolean refreshing;
	private OnRefreshListener2<T> refreshListener;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the refreshable view shows its first row at the top. */
	protected abstract boolean isReadyForPullStart();

	/** True when the refreshable view shows its last row at the bottom. */
	protected abstract boolean isReadyForPullEnd();

	/** Shows or hides the refreshing state; start tells a pull-down from a pull-up. */
	protected void showRefreshing(boolean refreshing, boolean start) {
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setPullToRefreshEnabled(boolean enabled) {
		this.pullEnabled = enabled;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.refreshListener = listener;
	}

	public void onRefreshComplete() {
		if (refreshing) {
			refreshing = false;
			showRefreshing(false, true);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP && pullEnabled && !refreshing) {
			float distance = event.getY() - downY;
			float needed = 60 * getResources().getDisplayMetrics().density;
			if (distance >= needed && mode.permitsPullFromStart() && isReadyForPullStart()) {
				startRefresh(true);
			} else if (-distance >= needed && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
				startRefresh(false);
			}
		}
		return super.dispatchTouchEvent(event);
	}

	private void startRefresh(boolean start) {
		refreshing = true;
		showRefreshing(true, start);
		if (refreshListener != null) {
			if (start) {
				refreshListener.onPullDownToRefresh(this);
			} else {
				refreshListener.onPullUpToRefresh(this);
			}
		}
	}
}
