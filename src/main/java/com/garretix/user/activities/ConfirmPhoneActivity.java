/*
 * Screen that shows the confirm-phone layout and closes when its close button is tapped, through
 * ConfirmPhoneCloseListener.
 */
package com.garretix.user.activities;

import com.garretix.R;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class ConfirmPhoneActivity extends Activity{

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_for_confirm_phone);
		Button close = (Button) findViewById(R.id.gift_tips_close);
		close.setOnClickListener(new ConfirmPhoneCloseListener(this));

	}
}
