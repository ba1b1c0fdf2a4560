/*
 * Handles replies to the gift list requests made by the gifts fragment. Each message first
 * dismisses the loading dialog. Code 305 carries a page of items; 0 and 20 show error toasts and
 * end the pull-to-refresh state; 25 opens the login popup; any other code shows msg.obj as a
 * toast.
 */
package com.garretix.usercenter;

import com.garretix.R;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.request.GiftCodeItem;
import com.garretix.util.DialogUtils;
import com.garretix.util.LoginPopup;

import java.util.List;

class GiftsFragmentHandler extends Handler {

	final MyGiftsFragment fragment;

	GiftsFragmentHandler(MyGiftsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		DialogUtils.dismissDialog(fragment.loadingDialog);
		switch (msg.what) {
		case 0:
			Toast.makeText(fragment.activity, fragment.getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
			fragment.listView.onRefreshComplete();
			break;

		case 20:
			Toast.makeText(fragment.activity, fragment.getString(R.string.error_network), Toast.LENGTH_SHORT).show();
			fragment.listView.onRefreshComplete();
			break;
		case 25:
			LoginPopup.show(fragment.activity);
			break;

		case 305:
			if (fragment.listView != null) {
				// A null adapter marks a first load or a pull-down refresh, so the page replaces
				// the items and a new adapter is set; otherwise the page is appended for
				// load-more.
				if (fragment.adapter == null) {
					fragment.setItems((List<GiftCodeItem>) msg.obj);
					fragment.adapter = new MyCardsAdapter(fragment.activity, fragment.getItems());
					fragment.listView.setAdapter(fragment.adapter);
				} else {
					fragment.addItems((List<GiftCodeItem>) msg.obj);
					fragment.adapter.notifyDataSetChanged();
				}
				fragment.listView.onRefreshComplete();
			}

			break;

		default:
			Toast.makeText(fragment.activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
