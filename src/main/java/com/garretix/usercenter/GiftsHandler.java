/*
 * Handles gift list request results for GameGiftsFragment by message code, first dismissing the
 * loading dialog for every code. Codes 0 and 20 show error toasts from string resources, code 305
 * fills or extends the list, and other codes show msg.obj as text.
 */
package com.garretix.usercenter;

import com.garretix.R;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.request.GiftCodeItem;
import com.garretix.util.DialogUtils;

import java.util.List;

class GiftsHandler extends Handler {
	
	final GameGiftsFragment fragment;
	
	GiftsHandler(GameGiftsFragment fragment) {
		this.fragment = fragment;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		DialogUtils.dismissDialog(this.fragment.loadingDialog);
		switch (msg.what) {
		case 0:
			Toast.makeText(
					this.fragment.activity,
					this.fragment
							.getString(R.string.erring),
					Toast.LENGTH_SHORT).show();
			break;
		case 20:
			Toast.makeText(
					this.fragment.activity,
					this.fragment
							.getString(R.string.request_list_fail),
					Toast.LENGTH_SHORT).show();
			break;
		case 305:
			// When the fragment's list view is null, a 305 result changes nothing.
			if (this.fragment.listView != null) {
				// The first result creates the adapter over the fragment's gifts, and later
				// results are appended before the adapter is notified.
				if (this.fragment.adapter == null) {
					this.fragment.setGifts((List<GiftCodeItem>) msg.obj);
					this.fragment.adapter = new GiftCodeAdapter(
							this.fragment.activity,
							this.fragment.getGifts());
					this.fragment.listView.setAdapter(this.fragment.adapter);
				} else {
					this.fragment.addGifts((List<GiftCodeItem>) msg.obj);
					this.fragment.adapter.notifyDataSetChanged();
				}
				// Stops the pull-to-refresh indicator after either path.
				this.fragment.listView.onRefreshComplete();
			}
			break;
		default:
			Toast.makeText(this.fragment.activity, msg.obj.toString(),
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
