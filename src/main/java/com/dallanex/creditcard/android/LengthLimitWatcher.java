/*
 * Caps the ID number field at 18 characters. When the text reaches 18, anything beyond that is
 * removed, the soft keyboard is hidden, and focus moves from idNumberEdit to focusSinkEdit on the
 * CardInputView.
 */
package com.dallanex.creditcard.android;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 限制身份证号码输入长度为18位的长度判断类
 */
class LengthLimitWatcher implements TextWatcher
{

	/** 对应的CardInputView收银台SDK的Activity*/
	final CardInputView activity;

	/**
	 * 文本长度判断类构造函数
	 * @param activity 对应的CardInputView收银台SDK的Activity
	 */
	LengthLimitWatcher(CardInputView activity)
	{
		this.activity = activity;
	}

	/**
	 * 在文字变化之后的处理，若输入达到18位则截断、隐藏键盘并移走焦点
	 * @param s 变化点开始后的文字
	 */
	@Override
	public void afterTextChanged(Editable s)
	{
		int lastLength = s.length();
		if (s.length() >= 18)
		{
			// At exactly 18 the delete removes nothing, but the keyboard and focus steps still
			// run. A pasted 20 characters keeps the first 18.
			s.delete(18, lastLength);
			CommonUtils.hideKeyboard(activity.activity);
			activity.idNumberEdit.clearFocus();
			activity.focusSinkEdit.requestFocus();
		}
	}

	/**
	 * 在文字变化之前的处理
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3)
	{
	}

	/**
	 * 在文字变化时处理
	 */
	@Override
	public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3)
	{
	}
}
