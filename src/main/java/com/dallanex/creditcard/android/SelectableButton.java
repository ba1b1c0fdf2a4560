/*
 * A button that records an active state. Only when that state changes does it refresh its drawable
 * state and pass the new value to its listener, so repeated calls with the same value do nothing.
 */
package com.dallanex.creditcard.android;

import android.content.Context;
import android.widget.Button;

public class SelectableButton extends Button implements Selectable {
	private boolean selected;
	private OnFocusChangedListener listener;

	public SelectableButton(Context context) {
		super(context);
	}

	@Override
	public void setOnSelectionChangedListener(OnFocusChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public void setActive(boolean active) {
		if (selected != active) {
			this.selected = active;
			refreshDrawableState();
			if (listener != null) {
				listener.onFocusChanged(this, selected);
			}
		}
	}
}
