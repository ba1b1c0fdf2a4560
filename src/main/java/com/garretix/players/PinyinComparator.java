/*
 * Orders strings by the Hanyu Pinyin of their characters, using pinyin4j. compareByPinyin walks
 * both strings position by position, and differing characters are compared by their first pinyin
 * reading. It falls back to the raw char difference when either character has no reading, and
 * equal readings move on to the next position. When no position decides, the shorter string sorts
 * first.
 */
package com.garretix.players;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;

public class PinyinComparator implements Comparator {

    public PinyinComparator() {
    	
    }

    //字符转化为汉语拼音
    private String toPinyin(char c) {
    	String[] p = PinyinHelper.toHanyuPinyinStringArray(c);
    	if(p == null) {
    		return null;
    	}
    	else {
    		// A character with several readings is compared by the first one only.
    		return p[0];
    	}
    }
    
	//对拼音比较大小
    public int compareByPinyin(String t1, String t2) {
    	for (int i=0; i<t1.length() && i<t2.length(); i++) {
    		char c1 = t1.charAt(i);
    		char c2 = t2.charAt(i);
    		//如果为基本平面外字符则跳过下一个字符
    		if(Character.isSupplementaryCodePoint(c1) || Character.isSupplementaryCodePoint(c2))
    			i++; //skip invalid char
    		
    		//两字符大小比较时候
    		if(c1 != c2) {
    			//字符为基本平面外字符，直接比较UTF-16码
    			if(Character.isSupplementaryCodePoint(c1) || Character.isSupplementaryCodePoint(c2))
    				 return c1 - c2;
    			else {
    				//正常字符比较拼音
    				String p1 = toPinyin(c1);
    				String p2 = toPinyin(c2);
					 
    				// Characters with no reading, such as Latin letters or digits, compare by char
    				// value, e.g. 'B' - 'A' = 1.
    				if( p1== null || p2 == null) {
    					 //转化失败，则直接比较UTF-16码
    					return c1 - c2;
    				}
					 
					//拼音头是否一致
    				else if(p1.equals(p2) == false){
    					// E.g. 北 against 安: the reading of 北 begins with b and that of 安 with a,
    					// so the result is positive and 安 sorts first; homophones with equal
    					// readings fall through to the next position.
    					return p1.compareTo(p2);
    				}
    			 }
			 } 
    		
    	}
		// Reached when every shared position ties, e.g. "ab" vs "abc" gives 2 - 3 = -1.
		return t1.length() - t2.length();
    }
    
	public int compare(Object name1, Object name2) {
		
		// Both arguments are cast to String, so any other type throws ClassCastException.
		return compareByPinyin((String)name1, (String)name2);
	}
}
