package com.dallanex.creditcard.android;

/**
 * 产生类
 */
public class IdGenerator {
	
	/**
	 * 产生以A开头、后接当前毫秒时间的标识
	 * @return 生成的标识
	 */
	public static String generateId(){
		return "A"+System.currentTimeMillis();
	}
}
