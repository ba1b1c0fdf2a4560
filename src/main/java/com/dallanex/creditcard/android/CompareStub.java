package com.dallanex.creditcard.android;

/**
 * 桩函数类为字符串比较函数
 */
public class CompareStub {
	/**
	 * 比较字符串（桩实现）
	 *
	 * @param s1 参与比较的第一字符串
	 * @param s2 参与比较的第二字符串
	 * @return 始终返回0
	 */
	public static int compareStrings(String s1, String s2) {
		return 0;
	}

	/**
	 * 比较字符串大小（桩实现）
	 *
	 * @param s1 参与比较的第一字符串
	 * @param s2 参与比较的第二字符串
	 * @return 始终返回0
	 */
	public static int compareSizes(String s1, String s2) {
		return 0;
	}
}
