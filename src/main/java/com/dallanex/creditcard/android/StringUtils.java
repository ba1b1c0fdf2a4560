/*
 * String helpers for display and request building: converting amounts in fen to yuan text,
 * trimming chosen characters or whitespace from either end, appending key=value& pairs, and
 * mapping null to the empty string.
 */
package com.dallanex.creditcard.android;

import android.text.TextUtils;

public final class StringUtils {
    /**
     * 将以分为单位的金额字符串转换为以元为单位的显示文字
     *
     * @param input 以分为单位的金额
     * @return 以元为单位的金额文字
     */
    public static String formatAmount(String input) {
    	String outputStr = "";
    	if(input.length() > 2){
    		
    		// "12345" gives "123.45元" and "1200" gives "12元". Only a "00" tail is dropped, so
    		// "1250" becomes "12.50元".
    		if(input.substring(input.length() - 2, input.length()).equals("00")){
    			outputStr = input.substring(0, input.length() - 2);
    		}else{
    			outputStr = input.substring(0, input.length() - 2)+"."+input.substring(input.length() - 2, input.length());
    		}
    	}else if(input.length() == 2){
    		outputStr = "0."+input;
    	}
    	else if(input.length() == 1){
    		// A single digit is prefixed with "0.0", so "5" becomes "0.05元". Empty input gives
    		// just "元", and null throws.
    		outputStr = "0.0"+input;
    	}
    	
    	return outputStr + "元";
    }
    
    /**
     * 裁剪字符串两端的字符
     *
     * @param str 要裁剪的字符串
     * @param left 是否删除左边
     * @param right 是否删除右边
     * @param chars 要删除的字符集合
     *
     * @return 裁剪后的字符串
     */
    static public String trimChars(String str, boolean left, boolean right, String chars) {
        if (null == str) return null;

        int l=0;
        int r=str.length()-1;

        if (left) {
            // l moves right past any char in chars, and r moves left the same way. If every char
            // matches, the two cross and the substring is empty, so "xx" with chars "x" gives "".
            while (l <= r 
                && chars.indexOf(str.charAt(l)) >= 0) l++;
        }
        if (right) {
            while (r >= l 
                && chars.indexOf(str.charAt(r)) >= 0) r--;
        }
        return str.substring(l, r+1);
    }

    /**
     * 删除两端的空白字符
     * 空白字符包括： 
     *  0x09, 0x20, 0x0A, 0x0D, 0x3000, 0x00A0, 0x2007, 0x202F
     *
     * @param str 要裁剪的字符串
     *
     * @return 裁剪后的字符串
     */
    static public String trim(String str) {
        // Unlike String.trim, this also strips these Unicode spaces but leaves other control
        // characters below 0x20 in place.
        return trimChars(str, true, true,
            " \r\n\t"+(char)0x3000+(char)0x00a0+(char)0x2007+(char)0x202f);
    }
    
    /**
     * 追加发送参数拼接
     *
     */
    static public void appendParam(StringBuffer sb, String key, String value) {
    	// Null or empty values add nothing. Every appended pair ends with '&', which callers must
    	// strip.
    	if(TextUtils.isEmpty(value)) return;
        sb.append(key);
        sb.append("=");
        sb.append(value);
        sb.append("&");
    }
    
    /**
     * 如果字符串为空，返回空串
     */
    static public String nullToEmpty(String str) {
        return str == null ? "" : str;
    }
}
