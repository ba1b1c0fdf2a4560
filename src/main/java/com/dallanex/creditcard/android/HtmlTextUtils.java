package com.dallanex.creditcard.android;

import android.text.Html;
import android.text.Spanned;

/**
 * 格式化红色，黑色HTML文字工具类
 */
public class HtmlTextUtils {

	/**
	 * 将label和value两个字符串分别转化为红色和黑色并拼接输出，label前后分别补充中括号
	 *
	 * @param label
	 * @param value
	 * @return 红黑HTML文字
	 */
	public static Spanned formatLabeledText(String label, String value) {
		return formatLabeledTextWithSuffix(label, value, "");
	}

	/**
	 * 将label、value和suffix三个字符串分别转化为红色、黑色和黑色并拼接输出，label前后分别补充中括号
	 *
	 * @param label
	 * @param value
	 * @param suffix
	 * @return 红黑HTML文字
	 */
	public static Spanned formatLabeledTextWithSuffix(String label, String value, String suffix) {
		return Html.fromHtml("<font color = '#fe0000'>" + "[" + label + "]" + "</font>"
				+ "<font color = '#000000'>" + value + suffix + "</font>");
	}
}
