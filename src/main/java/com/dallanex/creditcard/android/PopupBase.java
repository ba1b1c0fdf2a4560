/*
 * Base for keypads shown as a full-width popup at the bottom of the anchor's window: the
 * constructor configures the PopupWindow and calls onSetup, show runs onShow then displays it, and
 * onHide dismisses it.
 */
package com.dallanex.creditcard.android;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 屏幕底部弹出的窗体(键盘)，点击窗体外部时关闭
 */
public abstract class PopupBase {
	protected View anchor;
	PopupWindow popupWindow;

	public PopupBase(View anchor) {
		this.anchor = anchor;
		popupWindow = new PopupWindow(anchor.getContext());
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A transparent background is what lets PopupWindow react to outside touches on older
		// Android versions.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchInterceptor(new DismissTouchListener(this));
		// Runs inside the base constructor, before the subclass's own field initialisers, so
		// onSetup must not rely on them.
		onSetup();
	}

	public void setContentView(View view) {
		popupWindow.setContentView(view);
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		popupWindow.setOnDismissListener(listener);
	}

	protected abstract void onSetup();

	protected void onShow() {
	}

	public void onHide() {
		popupWindow.dismiss();
	}

	public void show() {
		onShow();
		popupWindow.showAtLocation(anchor.getRootView(), Gravity.BOTTOM, 0, 0);
	}
}
