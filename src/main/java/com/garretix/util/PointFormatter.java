/*
 * Turns a point amount and a fen amount into display text, converting fen to yuan with two
 * decimals.
 */
package com.garretix.util;

//点数格式化, 用于显示友分+友币
public class PointFormatter {

	private PointFormatter() {
	}

	private static PointFormatter instance = null;

	public static PointFormatter getInstance() {
		if (instance == null) {
			instance = new PointFormatter();
		}
		return instance;
	}
	
	public static String formatPoints(String youmiPoint, String rmbPoint, int cmd){
		//rmbPoint是以分为单位, 前台显示以元为单位 
		if("0".equals(youmiPoint) && !"0".equals(rmbPoint)){
			// Example: youmiPoint "0" and rmbPoint "150" give 150 / 100 = 1.5, shown as "1.50友币";
			// a non-numeric rmbPoint throws NumberFormatException.
			return String.format("%.2f", Float.parseFloat(rmbPoint) / 100f) + "友币";
		}else if(!"0".equals(youmiPoint) && "0".equals(rmbPoint)){	
			return youmiPoint + "友分";
		}else if("0".equals(rmbPoint) && "0".equals(rmbPoint)){
			if(cmd == 1){
				return "免费";
			}else{
				return "";
			}
		}else{
			// Both amounts are nonzero here; for example "20" and "150" give "20友分+1.50友币".
			String ym = youmiPoint + "友分";
			String cc = String.format("%.2f", Float.parseFloat(rmbPoint) / 100f) + "友币";
			return  ym + "+" + cc;
		}
		
	}

}
