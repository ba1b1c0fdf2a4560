package com.garretix.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**	
 * 日期Formatter
 */
public class DateFormatter {
	private static DateFormatter instance = null;
	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized DateFormatter getInstance() {
		if (null == instance) {
			instance = new DateFormatter();
		}
		return instance;
	}
	private DateFormatter() {
	}
	private static List<String> cachedList = null;
	
	/**
	 * 格式化时间戳
	 * @param time 待格式化的毫秒数
	 * @param format 格式化描述
	 */
	public static String formatTime(Long time, String format) {
		// A new formatter on each call, because SimpleDateFormat cannot be shared across threads.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(time);
	}
	
	/**
	 * 格式化当前时间
	 * @param format 格式化描述
	 */
	public static String formatNow(String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date());
	}
	
	/**
	 * 格式化接口时间戳
	 * @param time 待格式化的时间戳（秒）
	 * @param format 格式化描述
	 */
	public static String formatTimestamp(String time, String format) {
		// Input is in seconds as text; a value that is not a number throws NumberFormatException.
		// For example "1500000000" becomes 1500000000000 ms.
		Long _timestamp = Long.parseLong(time) * 1000;
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date(_timestamp));
	}
	
	/**
	 * 计算给定时间戳与当前时间差的描述格式 <br>
	 * 1小时以内xx分钟 <br>
	 * 24小时以内xx小时 <br>
	 * 5天以内xx天 <br>
	 * 其它 yyyy-MM-dd HH:mm（给定时间戳）<br>
	 * @param now 当前时间戳（秒）
	 * @param then 操作时间戳（秒）
	 */
	public static String formatRelativeTime(Long now, Long then){
		// Both arguments are in seconds. For example a diff of 7200 gives "2小时前", and 30 gives
		// "刚刚"; from 5 days on, the absolute time of then is shown.
		String timeDis = null;
		Long diff = (now - then);
		Long second_hours = (long) (60 * 60);
		Long hours = (long) (60 * 60);
		Long day = hours * 24;
		if(diff < 60){
			timeDis = "刚刚";
		}else if(diff < second_hours){
			timeDis = diff/60 + "分钟前";
		}else if(diff < (hours*24)){
			timeDis = diff/60/60 + "小时前";
		}else if(diff < (day*5)){
			timeDis = diff/60/60/24 + "天前";
		}else{
			timeDis = formatTime(then*1000, "yyyy-MM-dd HH:mm");
		}
		return timeDis;
	}
	
	/**
	 * 星期
	 */
	private static final String[] WEEKDAYS = new String[]{"周一","周二","周三","周四","周五","周六","周日"};

}
