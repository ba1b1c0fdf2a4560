/*
 * Views that can be made active and that report each change to a listener.
 */
package com.dallanex.creditcard.android;

public interface Selectable {
	void setOnSelectionChangedListener(OnFocusChangedListener listener);

	void setActive(boolean active);

}
