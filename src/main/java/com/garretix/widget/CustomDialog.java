/*
 * Dialog with a theme picked by the caller; CustomDialogBuilder creates it and passes it to its
 * button callbacks.
 */
package com.garretix.widget;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}
}
