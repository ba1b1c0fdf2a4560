/*
 * Holds the child views of one card_exchange_game row. They are looked up once in
 * ExchangeListAdapter.getView and stored as the row's tag, so recycled rows are rebound without
 * repeated lookups.
 */
package com.garretix.gameDetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class ExchangeViewHolder {
	ImageView icon;
	TextView title;

	ProgressBar progressBar;
	TextView score;
	TextView oldScore;

	TextView remainText;
	Button exchangeButton; // 兑换按钮

	View soldOutView; // 售完标识

	final ExchangeListAdapter adapter;

	ExchangeViewHolder(ExchangeListAdapter adapter) {
		this.adapter = adapter;
	}
}
