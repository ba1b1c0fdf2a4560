/*
 * Holds the state shared with CardNumberWatcher for splitting a typed card number into blocks of
 * groupSize digits, with a single space between blocks. createTextWatcher returns a watcher bound
 * to this instance. Attach that watcher to the same EditText, because the watcher reads editText,
 * cursorPos and cursorPending from here. isMisformatted decides whether the current text has to be
 * regrouped. groupSize and isGrouped are static, so every formatter in the process shares them.
 */
package com.dallanex.creditcard.android;

import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 格式化信用卡输入框的格式化类，用TextWatcher 来实现
 */
public class CardNumberFormatter
{

    /** 操作的EditText 输入控件*/
    EditText editText;

    /** 游标位置信息 */
    int cursorPos;

    /** 是否需要在格式化后重新设置游标位置 */
    boolean cursorPending = false;

    /** 分组大小 */
    static int groupSize = 4;

    /** 上次输入是否需要重新分组 */
    static boolean isGrouped = false;

    /**
     * 信用卡号码格式化对象
     * @param editText 操作的EditText控件
     */
    public CardNumberFormatter(EditText editText)
    {
        this.editText = editText;
    }

    /**
     * 判断信用卡号是否以空格作为分组
     * @param txtEntryValue
     * @return 是否错误格式
     */
    static boolean isMisformatted(String txtEntryValue)
    {
        boolean isInValid = false;
        // There is one slot for each possible space, so a length of 9 gives 3 slots. Unused slots
        // stay at -1.
        int[] spaceIndex = new int[txtEntryValue.length() / 4 + 1];
        for (int i = 0; i < spaceIndex.length; i++)
        {
            spaceIndex[i] = -1;
        }

        String temp = new String(txtEntryValue);
        int fIndex = -1;
        int groupIndex = 0;
        // 记录每个空格相对于上一个空格之后的位置
        while ((fIndex = temp.indexOf(" ")) != -1)
        {
            // More spaces than slots marks the text as misformatted at once.
            if (groupIndex < spaceIndex.length)
            {
                spaceIndex[groupIndex] = fIndex;
                // Each stored offset is counted from just after the previous space.
                temp = temp.substring(fIndex + 1, temp.length());
            }
            else
            {
                isInValid = true;
                break;
            }
            groupIndex++;
        }

        for (int k = 0; k < spaceIndex.length; k++)
        {
            // Example: "12345" has no spaces, so slot 0 is -1 and its length 5 reaches 1*5, which
            // returns true. "1234 5678" stores offset 4 in slot 0, and its length 9 stays below
            // 10, so it returns false.
            if ((spaceIndex[k] == -1) && (txtEntryValue.length() >= (k + 1) * (groupSize + 1)))
            {
                isInValid = true;
                break;
            }

            // A space must come after exactly groupSize characters, so "12 345" puts 2 in slot 0
            // and fails.
            if ((spaceIndex[k] != -1) && (spaceIndex[k] != groupSize))
            {
                isInValid = true;
                break;
            }
        }
        return isInValid;
    }

    /**
     * 创建TextWatcher
     * @return TextWatcher TextWatcher对象
     */
    public TextWatcher createTextWatcher()
    {
        return new CardNumberWatcher(this);
    }
}
