/*
 * Handles results posted to the shared LoginPopup handler, branching on msg.what. Cases 11, 12 and
 * 14 open LoginActivity with tag "1" and the popup's phone number. Case 12 first tries to place an
 * order with a stored password. Cases 801 and 13 copy the returned account fields into UserPrefs
 * and send a broadcast. Case 13 also starts a token exchange, answered as 293, and a client-id
 * binding, answered as 545. All state comes from LoginPopup's static fields, so LoginPopup.show
 * must have run first or appContext and popup are still null.
 */
package com.garretix.util;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.gamespays.activitis.PayRequests;
import com.garretix.network.TaskDispatcher;
import com.garretix.pojo.RegisiterInfo;
import com.garretix.pojo.UserInfo;
import com.garretix.request.CreateIdRequest;
import com.garretix.request.PreferenceStore;
import com.garretix.user.activities.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class LoginHandler extends Handler {
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 11:
			Intent zcIntent = new Intent(LoginPopup.appContext, LoginActivity.class);
			zcIntent.putExtra("tag", "1");
			zcIntent.putExtra("phoneNumber", LoginPopup.phoneNumber);
			// msg.obj must be non-null here because its text is passed as the "msg" extra; a null
			// obj throws NullPointerException.
			zcIntent.putExtra("msg", msg.obj.toString());
			LoginPopup.appContext.startActivity(zcIntent);
			LoginPopup.popup.dismiss();
			break;
		case 12:
			// The password is stored under the device phone number, used as both file and key,
			// with the channel suffix stripped; null means none was saved, so the code falls back
			// to the login screen.
			String passWord = UserPrefs.getValueWithoutChannel(LoginPopup.appContext, DeviceInfo.getPhoneNumber(LoginPopup.appContext));
			if( passWord != null){
				TaskDispatcher dispatcher = new TaskDispatcher(LoginPopup.appContext, LoginPopup.handler);
				// Passing LoginPopup.handler means the dispatcher's replies come back to this same
				// switch.
				dispatcher.sendOrder(LoginPopup.phoneNumber, passWord , "", "0", null, LoginPopup.payMode);
			}else{
				Intent yzIntent = new Intent(LoginPopup.appContext, LoginActivity.class);
				yzIntent.putExtra("tag", "1");
				yzIntent.putExtra("phoneNumber", LoginPopup.phoneNumber);
				LoginPopup.appContext.startActivity(yzIntent);
				LoginPopup.popup.dismiss();
			}
			break;
		//注册成功得到uid
		case 801:
			// A message with what 801 must carry a RegisiterInfo, or this cast throws
			// ClassCastException.
			RegisiterInfo registerInfo = (RegisiterInfo) msg.obj;
			UserPrefs.setUid(LoginPopup.appContext, registerInfo.getUid());
			UserPrefs.setTelNum(LoginPopup.appContext, registerInfo.getMobile());
			UserPrefs.setNickName(LoginPopup.appContext, registerInfo.getNickname());
			// Saved under the same device-phone-number key that case 12 reads, so a later case 12
			// finds this password.
			UserPrefs.saveWithChannel(LoginPopup.appContext, registerInfo.getPassword(), DeviceInfo.getPhoneNumber(LoginPopup.appContext));
			Toast.makeText(LoginPopup.appContext, "注册成功", Toast.LENGTH_SHORT).show();
			LoginPopup.sendRegisterBroadcast();
			break;
		//登陆成功取得用户信息
		case 13:
			UserInfo userInfo = (UserInfo) msg.obj;
			UserPrefs.setTelNum(LoginPopup.appContext, userInfo.getMobile());
			UserPrefs.setUid(LoginPopup.appContext, userInfo.getUid());
			UserPrefs.setNickName(LoginPopup.appContext,
					userInfo.getNickname());
			//登陆成功换取token
			PayRequests.sendExchangeRequest(LoginPopup.appContext,
					LoginPopup.handler, UserPrefs.getIdentify(LoginPopup.appContext), 293);

			// The token reply arrives later as what 293, so this toast and the broadcast run
			// before the token is stored.
			Toast.makeText(LoginPopup.appContext, "登录成功", Toast.LENGTH_SHORT)
					.show();
			LoginPopup.sendRegisterBroadcast();
			// The request reuses 545 as its message code, so its reply lands in case 545, which
			// only logs it.
			CreateIdRequest createIdRequest = new CreateIdRequest(
					"Forum/BindClient/GetTuiClientIdBind", 545);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("client_id", PreferenceStore
					.getInstance().getGetuiClientId(LoginPopup.appContext)));
			createIdRequest.onPrepared(LoginPopup.handler, params, 545, "post");

			break;
		//token
		case 293:
			@SuppressWarnings("unchecked")
			HashMap<String, String> map = (HashMap<String, String>) msg.obj;
			// map.get returns null for a missing key, and that null is then written as the stored
			// token or uid.
			String token = map.get("token");
			UserPrefs.setToken(LoginPopup.appContext, token);
			String uid = map.get("uid");
			UserPrefs.setUid(LoginPopup.appContext, uid);
			// On the login path the popup closes only here, after the token reply, not when login
			// itself succeeds.
			LoginPopup.popup.dismiss();
			break;

		case 14:
			Intent registerIntent = new Intent(LoginPopup.appContext, LoginActivity.class);
			registerIntent.putExtra("tag", "1");
			registerIntent.putExtra("phoneNumber", LoginPopup.phoneNumber);
			registerIntent.putExtra("msg", msg.obj.toString());
			LoginPopup.appContext.startActivity(registerIntent);
			// Unlike case 11, this branch leaves the popup open behind the started activity.
			break;
		case 545:
			System.out.println("个推clientid绑定成功");
			break;

		default:
			break;
		}
	}

}
