/*
 * Closes the shared login popup when its close icon is tapped.
 */
package com.garretix.util;

import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {

	@Override
	public void onClick(View v) {
		LoginPopup.popup.dismiss();
	}

}
