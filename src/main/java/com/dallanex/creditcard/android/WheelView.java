/*
 * Shows one adapter item plus a label between two buttons and moves the selection one step per
 * tap. onClick tells every scroll listener it started, steps through setCurrentItem, then tells
 * them it stopped, so listeners bracket each change even when the step is refused.
 */
package com.dallanex.creditcard.android;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Number wheel: the current item with its label between an up and a down button. Each step
 * reports onScrollStarted then onScrollStopped to the scroll listeners; a cyclic wheel wraps
 * around at both ends.
 */
public class WheelView extends LinearLayout implements View.OnClickListener {
	private WheelAdapter adapter;
	/**
	 * Appended to every shown item, e.g. item "05" with label " m" shows "05 m".
	 */
	private String label = "";
	private boolean cyclic;
	private int currentItem;
	private List<OnScrollListener> scrollListeners = new ArrayList<OnScrollListener>();
	private Button upButton;
	private Button downButton;
	private TextView valueView;

	public WheelView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		upButton = new Button(context);
		upButton.setText("▲");
		upButton.setOnClickListener(this);
		valueView = new TextView(context);
		valueView.setGravity(Gravity.CENTER);
		valueView.setTextSize(DimenRes.textSizeMedium);
		valueView.setTextColor(Colors.textPrimary);
		downButton = new Button(context);
		downButton.setText("▼");
		downButton.setOnClickListener(this);
		addView(upButton);
		addView(valueView);
		addView(downButton);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Shows the item at the current index of the new adapter; the index is not reset.
		updateValue();
	}

	public void setLabel(String label) {
		this.label = label;
		updateValue();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	/**
	 * With cyclic set, any index folds into range: with count 12, index -1 gives ((-1 % 12) + 12)
	 * % 12 = 11 and index 12 gives 0. Without it, an out-of-range index is ignored and the item
	 * stays put.
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		int count = adapter.getCount();
		if (cyclic) {
			index = ((index % count) + count) % count;
		} else if (index < 0 || index >= count) {
			return;
		}
		currentItem = index;
		updateValue();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void addScrollListener(OnScrollListener listener) {
		scrollListeners.add(listener);
	}

	private void updateValue() {
		if (adapter != null) {
			valueView.setText(adapter.getItem(currentItem) + label);
		}
	}

	@Override
	public void onClick(View v) {
		for (OnScrollListener listener : scrollListeners) {
			listener.onScrollStarted(this);
		}
		// Up moves to the previous item, down to the next.
		setCurrentItem(currentItem + (v == upButton ? -1 : 1));
		for (OnScrollListener listener : scrollListeners) {
			listener.onScrollStopped(this);
		}
	}
}
