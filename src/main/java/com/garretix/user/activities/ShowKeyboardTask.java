package com.garretix.user.activities;

import android.content.Context;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Runs on a Timer thread, so it prepares its own Looper before touching the input method service,
 * then quits that Looper so Looper.loop() returns and the thread is released.
 */
class ShowKeyboardTask extends TimerTask {
	final ModifyPasswordActivity activity;
	
	ShowKeyboardTask(ModifyPasswordActivity modifyPasswordActivity) {
		super();
		activity = modifyPasswordActivity;
	}

	@Override
	public void run() {
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
		Looper.myLooper().quit();
		Looper.loop();

	}
}
