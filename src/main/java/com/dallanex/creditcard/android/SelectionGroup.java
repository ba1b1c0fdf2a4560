/*
 * Buttons are looked up by view ID. register stores each Selectable view under its ID and makes
 * the group its listener, and select(id) deactivates the previous button before activating the new
 * one. The casts in select require each registered item to be a SelectableButton whose background
 * is a TransitionDrawable or null.
 */
package com.dallanex.creditcard.android;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;

import java.util.HashMap;

/**
 * Keeps one registered button selected at a time, updating its text colour
 * and background transition.
 */
public class SelectionGroup implements OnFocusChangedListener {
	/**
	 * Zero means nothing is selected, because the previous button is only cleared when this is
	 * above 0.
	 */
	private int currentIndex;
	private HashMap<Integer, Selectable> buttons = new HashMap<Integer, Selectable>();

	public void select(int id) {
		if (this.currentIndex != id) {
			if (this.currentIndex > 0) {
				((Selectable) buttons.get(this.currentIndex)).setActive(false);
				Drawable drawable = ((View) buttons.get(this.currentIndex))
						.getBackground();
				((SelectableButton) buttons.get(this.currentIndex))
						.setTextColor(Color.DKGRAY);
				if (drawable != null) {
					((TransitionDrawable) drawable).reverseTransition(30);
				}
			}

			// The id must already be registered, since get returns null for an unknown id.
			this.currentIndex = id;
			((Selectable) buttons.get(this.currentIndex)).setActive(true);
			Drawable drawable = ((View) buttons.get(this.currentIndex))
					.getBackground();
			((SelectableButton) buttons.get(this.currentIndex))
					.setTextColor(Colors.selectedText);
			if (drawable != null) {
				((TransitionDrawable) drawable).reverseTransition(30);
			}
		}
	}

	@Override
	public void onFocusChanged(View wheel, boolean selected) {
	}

	public void register(Selectable v) {
		if (v != null) {
			if (v instanceof View) {
				int id = ((View) v).getId();
				// A view whose ID is already present is ignored, so the first view registered
				// under an ID keeps it.
				if (!buttons.containsKey(id)) {
					buttons.put(id, v);
					v.setOnSelectionChangedListener(this);
				}
			}
		}
	}
}
