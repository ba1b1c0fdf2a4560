/*
 * Static accessors that keep user and app values in private SharedPreferences. Most values get
 * their own file with a key of the same name, so a getter must use exactly the file and key that
 * its setter wrote. Every setter calls commit, which writes synchronously and ignores the returned
 * success flag. Missing values come back as null, "0" or 0 depending on the accessor. The password
 * pair saveWithChannel and getValueWithoutChannel appends and then strips the channel string, so
 * both must see the same channel or the read returns a wrongly trimmed value.
 */
package com.garretix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class UserPrefs {

	
	//获取uid
	public static String getUid(Context ctx){
		// When no uid has been stored the result is "0", not null.
		String uid = "0";
		SharedPreferences pref = ctx.getSharedPreferences("UId", Context.MODE_PRIVATE);
		uid = pref.getString("uid", "0");
		return uid;
	}
	
	//保存首次登陆标识
	public static void setDayFirst(Context ctx,int i){
		SharedPreferences preferences=ctx.getSharedPreferences("dayFirst", Context.MODE_PRIVATE);
		Editor editor=preferences.edit();
		editor.putInt("dayFirst", i);
		editor.commit();
	}
	
	//保存uid
	public static void setUid(Context ctx, String uid){
		Editor pref = ctx.getSharedPreferences("UId", Context.MODE_PRIVATE).edit();
		pref.putString("uid", uid);
		pref.commit();
	} 
	
	
	//将密码与渠道绑定存入sharedpreferences
	public static void saveWithChannel(Context ctx, String value, String key){
		// The key names both the file and the entry; LoginHandler passes the device phone number.
		SharedPreferences sp = ctx.getSharedPreferences(key, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		// Example: value "abc" with channel "xy" is stored as "abcxy"; a null value is stored as
		// "null" followed by the channel.
		editor.putString(key, value + DeviceInfo.getChannel(ctx, "CHANNEL"));
		editor.commit();
	}
	
	
	//获取电话号码
	public static String getTelNum(Context ctx){
		SharedPreferences pref = ctx.getSharedPreferences("telNum", Context.MODE_PRIVATE);
		return pref.getString("telNum", null);
	}
	
	//设置游戏次数
	public static void setGameNumber(Context ctx, int number){
		SharedPreferences pref = ctx.getSharedPreferences("gameNumber", Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.putInt("gameNumber", number);
		editor.commit();
	}
	
	
	//设置电话号码
	public static void setTelNum(Context ctx, String telNum){
		SharedPreferences pref = ctx.getSharedPreferences("telNum", Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.putString("telNum", telNum);
		editor.commit();
	}
	
	//获取token
	public static String getToken(Context ctx){
		// Exceptions are swallowed, and a null ctx returns null instead of throwing, unlike the
		// setters.
		String token = null;
		try{
		if(ctx != null){
		SharedPreferences pref = ctx.getSharedPreferences("token", Context.MODE_PRIVATE);
			token = pref.getString("token", null);
		}
		}catch(Exception e){
		}
		return token;
	}
	
	
	
	//设置token
	public static void setToken(Context ctx, String token){
		SharedPreferences pref = ctx.getSharedPreferences("token", Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.putString("token", token);
		editor.commit();
	}
	
	
	//获取昵称
	public static String getNickName(Context ctx){
		SharedPreferences pref = ctx.getSharedPreferences("nickName", Context.MODE_PRIVATE);
		return pref.getString("nickName", null);
	}
	
	
	//设置昵称
	public static void setNickName(Context ctx, String nickName){
		SharedPreferences pref = ctx.getSharedPreferences("nickName", Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.putString("nickName", nickName);
		editor.commit();
	}
	
	
	//获取身份证号
	public static String getIdentify(Context ctx){
		String identify = null;
		try{
			if(ctx != null){
				SharedPreferences pref = ctx.getSharedPreferences("identify", Context.MODE_PRIVATE);
				identify = pref.getString("identify", null);
			}
		}catch(Exception e){
			// On failure the stack trace is printed and null is returned.
			e.printStackTrace();
		}
		return identify;
	}
	
	
	
	//设置身份证号
	public static void setIdentify(Context ctx, String identify){
		// Unlike getIdentify, a null ctx throws here.
		SharedPreferences pref = ctx.getSharedPreferences("identify", Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.putString("identify", identify);
		editor.commit();
	}
	
	
	//获取头像文件名
	public static String getAvatar(Context ctx){
		SharedPreferences pref = ctx.getSharedPreferences("avatar", Context.MODE_PRIVATE);
		return pref.getString("avatar", null);
	}
	
	//设置头像文件名
	public static void setAvatar(Context ctx, String avatar){
		SharedPreferences pref = ctx.getSharedPreferences("avatar", Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.putString("avatar", avatar);
		editor.commit();
	}
	
	
	//获取二维码文件名
		public static String getQrCode(Context ctx){
			SharedPreferences pref = ctx.getSharedPreferences("qrCode", Context.MODE_PRIVATE);
			return pref.getString("qrCode", null);
		}
		
		//设置二维码文件名
		public static void setQrCode(Context ctx, String qrCode){
			SharedPreferences pref = ctx.getSharedPreferences("qrCode", Context.MODE_PRIVATE);
			Editor editor = pref.edit();
			editor.putString("qrCode", qrCode);
			editor.commit();
		}
	
	
	
	
	
	//保存游戏启动次数
	public static void setFirst(Context cxt, String n)
	{
		// The launch count is kept as a string, so callers must parse it themselves.
		SharedPreferences pref = cxt.getSharedPreferences("first", Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.putString("first", n);
		editor.commit();
	}
	
	
	//获取游戏启动次数
	public static String getFirst(Context cxt){
		SharedPreferences pref = cxt.getSharedPreferences("first",Context.MODE_PRIVATE);
		return pref.getString("first", null);
	}
	
	
	//设置代绑定的VIP
	public static void setBindVip(Context ctx, String openId){
		SharedPreferences pref = ctx.getSharedPreferences("bindVip", Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.putString("bindVip", openId);
		editor.commit();
	}
	
	
	//获取代绑定的VIP
	public static String getBindVip(Context ctx){
		SharedPreferences pref = ctx.getSharedPreferences("bindVip", Context.MODE_PRIVATE);
		return pref.getString("bindVip", null);
	}

	public static int getDayFirst(Context context) {
		SharedPreferences preferences=context.getSharedPreferences("dayFirst", Context.MODE_PRIVATE);
		return preferences.getInt("dayFirst", 0);
	}
	

	
	
	
	
	
	//获取游戏分享码
	public static String getGameShareId(Context ctx){
		String gameShareId = null;
		SharedPreferences preferences = ctx.getSharedPreferences("gameShareId", Context.MODE_PRIVATE);
		gameShareId = preferences.getString("gameShareId", null);
		return gameShareId;
	}
	
	//设置游戏分享码
	public static void setGameShareId(Context ctx, String gameShareId){
		SharedPreferences preferences = ctx.getSharedPreferences("gameShareId", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString("gameShareId", gameShareId);
		editor.commit();
	}
	
	//获取分享方式
	public static String getShareType(Context ctx){
		// This reads the "shareType" file, which is separate from the "gameShareType" file used by
		// the game share methods.
		String shareType = null;
		SharedPreferences preferences = ctx.getSharedPreferences("shareType", Context.MODE_PRIVATE);
		shareType = preferences.getString("shareType", null);
		return shareType;
	}
	
	
	//获取游戏分享方式
	public static String getGameShareType(Context ctx){
		String gameShareType = null;
		SharedPreferences preferences = ctx.getSharedPreferences("gameShareType", Context.MODE_PRIVATE);
		gameShareType = preferences.getString("gameShareType", null);
		return gameShareType;
	}
	
	
	
	//设置游戏分享方式
	public static void setGameShareType(Context ctx, String shareType){
		SharedPreferences preferences = ctx.getSharedPreferences("gameShareType", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString("gameShareType", shareType);
		editor.commit();
	}
	
	
	//保存maid
	public static void setStoreId(Context ctx, String merchantId){
		// The store id and city id share the "dawanjia_store_id" file under different keys, and
		// both getters default to "0".
		Editor pref = ctx.getSharedPreferences("dawanjia_store_id", Context.MODE_PRIVATE).edit();
		pref.putString("store_id", merchantId);
		pref.commit();
	}
	
	
	//获取商家id
	public static String getStoreId(Context cxt){
		SharedPreferences pref = cxt.getSharedPreferences("dawanjia_store_id", Context.MODE_PRIVATE);
		return pref.getString("store_id", "0");
	}
	
	
	//保存cityid
	public static void setCityId(Context ctx, String cityId){
		Editor pref = ctx.getSharedPreferences("dawanjia_store_id", Context.MODE_PRIVATE).edit();
		pref.putString("city_id", cityId);
		pref.commit();
	}
	
	
	//获取cityid
	public static String getCityId(Context cxt){
		SharedPreferences pref = cxt.getSharedPreferences("dawanjia_store_id", Context.MODE_PRIVATE);
		return pref.getString("city_id", "0");
	}
	
	//保存用户性别
	public static void setUserSex(Context ctx, String sex){
		SharedPreferences pref = ctx.getSharedPreferences("user_sex", Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.putString("user_sex", sex);
		editor.commit();
	}
	
	//获取游戏次数
	public static int getGameNumber(Context ctx){
		SharedPreferences pref = ctx.getSharedPreferences("gameNumber", Context.MODE_PRIVATE);
		return pref.getInt("gameNumber", 0);
	}
	
	//获取用户的性别
	public static String getUserSex(Context ctx){
		SharedPreferences pref = ctx.getSharedPreferences("user_sex", Context.MODE_PRIVATE);
		// When no sex has been saved the result is "0".
		return pref.getString("user_sex", "0");
	}
	
	
	//从sharedPreferences获取 key, 去除掉与渠道绑定的东西
	public static String getValueWithoutChannel(Context ctx, String key){
		SharedPreferences sp = ctx.getSharedPreferences(key, Context.MODE_PRIVATE);
		String result = sp.getString(key, null);
		String channel = "";
		// A null or empty stored value is returned unchanged, with no stripping.
		if(result != null && !"".equals(result)){
			channel = DeviceInfo.getChannel(ctx, "CHANNEL");
			// Example: stored "abcxy" with channel "xy" returns "abc"; a channel longer than the
			// stored value makes substring throw StringIndexOutOfBoundsException.
			result = result.substring(0, result.length() - channel.length());
		}
		return result;
	}

}
