/*
 * Single-method callback that passes the entered text together with the EditText it came from.
 */
package com.garretix.community;

import android.widget.EditText;

public interface TextInputCallback {
	void onTextInput(String text, EditText input);
}
