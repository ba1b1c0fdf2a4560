/*
 * On a gallery selection, maps the raw position back into the data range and moves the page
 * indicator to it.
 */
package com.garretix.gameDetail;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.List;

class GoodsItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final GameGoodsActivity activity;

	GoodsItemSelectedListener(GameGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		List<HashMap<String, String>> list = activity.adapter.getData();
		// Modulo folds the large gallery position onto a data index, so 502 with 5 items gives 2.
		// A null list leaves the raw position unchanged, and an empty list throws on division by
		// zero.
		if (list != null) {
			position = position % list.size();
		}
		activity.indicator.setSeletion(position);
		activity.indicator.setRotation(true);
		activity.indicator.refresh();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
