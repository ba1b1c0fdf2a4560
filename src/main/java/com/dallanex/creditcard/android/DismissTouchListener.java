package com.dallanex.creditcard.android;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触屏监听，点击Popup弹出窗体外部时自动关闭
 */
class DismissTouchListener implements View.OnTouchListener
{

	/**
	 * Popup对象，保存对应的PopupBase弹出窗体对象
	 */
	final PopupBase popup;

	/**
	 * 构造函数
	 * @param popup 对应的PopupBase弹出窗体对象
	 */
	DismissTouchListener(PopupBase popup)
	{
		this.popup = popup;
	}

	/**
	 * 处理PopupBase的触屏事件
	 *
	 * @param view       不使用
	 * @param motionEvent 触屏事件
	 * @return true 消费掉触屏。false 未消费触屏
	 */
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent)
	{
		// ACTION_OUTSIDE arrives only if the popup window is set to watch outside touches; any
		// other event is passed on.
		if(motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE)
		{
			popup.popupWindow.dismiss();
			return true;
		}
		else
		{
			return false;
		}
	}
}
