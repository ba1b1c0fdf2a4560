/*
 * Closes the held StoresListActivity through finish() whenever the view this listener is set on is
 * clicked.
 */
package com.garretix.players;

import android.view.View;

//返回
class FinishClickListener implements View.OnClickListener {

	final StoresListActivity activity;

	FinishClickListener(StoresListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}

}
