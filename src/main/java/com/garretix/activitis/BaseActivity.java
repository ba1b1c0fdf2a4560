package com.garretix.activitis;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Base of the plain (non-fragment) screens: keeps the screen as mContext for its subclasses.
 */
public class BaseActivity extends Activity {

	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}
}
