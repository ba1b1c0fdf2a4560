/*
 * Opens the entity gift detail screen for a tapped gift row, passing the gift's id as the "id"
 * extra.
 */
package com.garretix.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garretix.request.GiftCodeItem;

class GiftsItemClickListener implements AdapterView.OnItemClickListener {

	final MyGiftsFragment fragment;

	GiftsItemClickListener(MyGiftsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row position 1 maps to items index 0, because the list's numbering runs one ahead of the
		// data.
		GiftCodeItem item = fragment.items.get(position - 1);
		Intent intent = new Intent(fragment.activity, MyEntityGiftDetailActivity.class);
		intent.putExtra("id", item.getId());
		fragment.activity.startActivity(intent);
	}

}
