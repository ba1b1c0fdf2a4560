package com.garretix.usercenter;

import android.content.Context;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Toggles the soft keyboard from a timer thread.
 */
class ShowKeyboardTask extends TimerTask {
	
	final ModifyUserInfoActivity activity;
	
	ShowKeyboardTask(ModifyUserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// The timer thread has no Looper of its own, so one is prepared here.
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
		InputMethodManager inputManager = (InputMethodManager) this.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		// The loop is quit first, so it returns and this timer thread can run later tasks.
		Looper.myLooper().quit();
		Looper.loop();
	}
}
