/*
 * Reads and writes string values in a private SharedPreferences file named DallanexSDKConfig.
 * Every access goes through the Context passed to the constructor.
 */
package com.dallanex.creditcard.android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK的本地数据存储类
 * 可以将收银台SDK的数据保存到本地xml文件中
 */
public class ConfigStore {
	private Context appContext;

	public ConfigStore(Context appContext){
		this.appContext = appContext;
	}

	/**
	 * 获取关键字对应的数值
	 * @param key 关键子字符串
	 * @return 关键字对应的数值字符串
	 */
	public String getValue(String key){
		String value="";
		// Mode 0 is Context.MODE_PRIVATE. A missing key yields "" rather than null.
		SharedPreferences localSharedPreferences = appContext.getSharedPreferences("DallanexSDKConfig", 0);
		if(localSharedPreferences.contains(key)){
			value=localSharedPreferences.getString(key, "");
		}
		return value;
	}

	/**
	 * 设置关键字对应的数值
	 * @param key 关键子字符串
	 * @param value 关键字对应的数值字符串
	 */
	public void setValue(String key,String value){
			SharedPreferences localSharedPreferences=appContext.getSharedPreferences("DallanexSDKConfig",Context.MODE_PRIVATE);
			SharedPreferences.Editor localEditor=localSharedPreferences.edit();
			localEditor.putString(key, value);
			// commit writes synchronously before setValue returns.
			localEditor.commit();
	}
}
