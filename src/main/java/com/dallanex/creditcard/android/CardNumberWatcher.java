/*
 * Regroups a card number while it is typed. onTextChanged records where the cursor should land
 * when a space will be inserted before it. afterTextChanged rebuilds the text with a space before
 * every groupSize-th digit whenever isMisformatted reports bad spacing, then applies the recorded
 * cursor position. All of this state lives on the shared CardNumberFormatter.
 */
package com.dallanex.creditcard.android;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 格式化信用卡输入框的格式化类，用TextWatcher 来实现
 */
class CardNumberWatcher implements TextWatcher
{
	/**
	 * 对应的格式化类对象
	 */
	final CardNumberFormatter formatter;

	/**
	 * 构造函数
	 * @param formatter 对应的格式化类对象
	 */
	CardNumberWatcher(CardNumberFormatter formatter)
	{
		this.formatter = formatter;
	}

	/**
	 * 文字变化后
	 * @param editable 文字变化区域
	 */
	@Override
	public void afterTextChanged(Editable editable)
	{
		int length = editable.length();
		String txtEntryValue = new String(editable.toString());
		CardNumberFormatter.isGrouped = CardNumberFormatter.isMisformatted(txtEntryValue);
		if (CardNumberFormatter.isGrouped)
		{
			txtEntryValue = txtEntryValue.replaceAll(" ", "");
			char[] temp = txtEntryValue.toCharArray();
			StringBuffer sb = new StringBuffer();
			if (txtEntryValue.length() > 0)
			{
				sb.append(temp[0]);
				for (int i = 1; i < txtEntryValue.length(); i++)
				{
					// Indexes 4, 8 and so on get a space first, so "123456789" becomes "1234 5678
					// 9".
					if ((i % CardNumberFormatter.groupSize) == 0)
					{
						sb.append(" ");
					}
					sb.append(temp[i]);
				}
			}
			// Replacing the whole text calls this watcher again. The rebuilt text passes
			// isMisformatted, so the nested call leaves it unchanged.
			editable.replace(0, editable.length(), sb.toString());
			if (formatter.cursorPending)
			{
				// The recorded position is applied only when it lies inside the new text.
				if (formatter.cursorPos < editable.length())
				{
					formatter.editText.setSelection(formatter.cursorPos);
				}
				formatter.cursorPending = false;
			}
		}

	}

	/**
	 * 文字变化前
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	/**
	 * 文字变化时
	 * @param s 变化后的文字
	 * @param start 变化起始点
	 * @param before 被替换的字符数
	 * @param count 新增的字符数
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Counts the digits before start, assuming correct spacing: start 10 gives 10 - 10/5 = 8.
		int nonSpace = start - start / (CardNumberFormatter.groupSize + 1);
		if ((before == 0) && (start > 0))
		{
			if ((nonSpace % CardNumberFormatter.groupSize) == 0)
			{
				// An insertion right after a full group moves past the space that afterTextChanged
				// will add. Typing at start 4 gives 4 + 1 + 1 = 6.
				formatter.cursorPos = start + count + 1;
				formatter.cursorPending = true;
			}
		}
	}
}
