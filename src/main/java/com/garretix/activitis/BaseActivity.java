/*
 * Base activity that sets mContext to itself in onCreate, so subclasses can use it only after
 * calling super.onCreate; showToast shows a short toast for any context.
 */
package com.garretix.activitis;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Base of the plain (non-fragment) screens: keeps the screen as mContext for its subclasses.
 */
public class BaseActivity extends Activity {

	public Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	public void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
