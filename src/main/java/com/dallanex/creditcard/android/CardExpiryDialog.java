/*
 * Shows a dialog with a month wheel and a year wheel that share one scroll listener, which passes
 * each settled pair of wheel positions to the caller's callback. The confirm button only dismisses
 * the dialog.
 */
package com.dallanex.creditcard.android;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class CardExpiryDialog extends Dialog implements View.OnClickListener {
	WheelView yearWheel;
	WheelView monthWheel;
	OnExpiryChangedListener callback;
	private Context context;
	private Button confirmButton;
	private int minYear;
	private int maxYear;
	private int currentMonth;
	/**
	 * One instance serves both wheels, so a stop on either wheel reports both current positions.
	 */
	private OnScrollListener scrollListener = new CardExpiryScrollListener(this);

	public CardExpiryDialog(Context context, int minYear, int maxYear, int currentMonth,
			OnExpiryChangedListener callback) {
		super(context);
		this.callback = callback;
		this.maxYear = maxYear;
		this.currentMonth = currentMonth;
		this.minYear = minYear;
		this.context = context;
	}

	private void initWheels() {
		confirmButton = (Button) findViewById(6997);
		confirmButton.setOnClickListener(this);

		monthWheel = (WheelView) findViewById(9896);
		monthWheel.setAdapter(new NumberRangeAdapter(1, 12, "%02d"));
		monthWheel.setLabel("月");
		monthWheel.setCyclic(true);
		// Positions are zero-based, so currentMonth 3 selects position 2, shown as "03".
		monthWheel.setCurrentItem(currentMonth - 1);
		monthWheel.addScrollListener(scrollListener);

		yearWheel = (WheelView) findViewById(6897);
		// The year range is always eleven entries starting at minYear, and maxYear only chooses
		// the starting position.
		yearWheel.setAdapter(new NumberRangeAdapter(minYear, minYear + 10,
				"%02d"));
		yearWheel.setLabel("年");
		yearWheel.setCyclic(false);
		// For example, minYear 2020 and maxYear 2025 select position 5, which shows 2025.
		yearWheel.setCurrentItem(maxYear - minYear);
		yearWheel.addScrollListener(scrollListener);
	}

	@Override
	public void onClick(View v) {
		this.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ConfirmLayoutBuilder builder = new ConfirmLayoutBuilder(context);
		setContentView(builder.build());
		// This must come after setContentView, because the views looked up by ID exist only once
		// the layout is set.
		initWheels();
	}
}
