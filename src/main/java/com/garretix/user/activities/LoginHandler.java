/*
 * Handler for LoginActivity that maps msg.what codes from network requests and the SMS timer onto
 * UI updates and follow-up requests. Each message first dismisses the loading dialog. Code 13
 * delivers a UserInfo, saves it and starts several follow-up calls, whose replies (544, 369)
 * return here through activity.handler. Code 6 reveals the code form and starts a code request
 * with a countdown, while 2184 and 2457 update the get-code button. Unmatched codes show msg.obj
 * as a toast, so every sender must set obj.
 */
package com.garretix.user.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.gamespays.activitis.PayRequests;
import com.garretix.network.TaskDispatcher;
import com.garretix.pojo.SystemNotificationInfo;
import com.garretix.pojo.UserInfo;
import com.garretix.request.CreateIdRequest;
import com.garretix.request.PreferenceStore;
import com.garretix.util.DialogUtils;
import com.garretix.util.SmsCountDownTimer;
import com.garretix.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class LoginHandler extends Handler {
	
	final LoginActivity activity;
	
	LoginHandler(LoginActivity ac){
		activity = ac;
	}
	
	@SuppressWarnings("unchecked")
	@Override
    public void handleMessage(Message msg) {
		DialogUtils.dismissDialog(activity.loadingDialog);
		switch (msg.what) {
		case 2457:
			activity.getCodeButton.setEnabled(true);
			activity.getCodeButton.setText("重新获取");
			activity.getCodeButton.setBackgroundResource(R.drawable.get_code_enable_button_bg);
			activity.getCodeButton.setTextColor(activity.getResources().getColor(
                    R.color.font_theme));
			break;
		case 2184:
			activity.getCodeButton.setEnabled(false);
			// arg1 is the seconds remaining, shown as, for example, 58s. This handler only
			// displays it and stores no countdown value.
			activity.getCodeButton.setText(msg.arg1+"s");
			activity.getCodeButton.setBackgroundResource(R.drawable.get_code_button_bg);
			activity.getCodeButton.setTextColor(activity.getResources().getColor(
                    R.color.font_theme));
			break;
        case 293:
        	// msg.obj must be a map holding String values under token and uid; the unchecked cast
        	// is why warnings are suppressed. A missing key yields null, and that null is what
        	// gets saved.
        	HashMap<String, Object> tokenMap = (HashMap<String, Object>) msg.obj;
        	String token = (String) tokenMap.get("token");
        	UserPrefs.setToken(activity, token);
        	String uid = (String) tokenMap.get("uid");
            UserPrefs.setUid(activity, uid);
            // The register screen is opened first, then RESULT_OK is set and this screen finishes,
            // so a caller waiting for a result sees success.
            activity.openRegisterActivity();
            activity.setResult(Activity.RESULT_OK);
        	activity.finish();
        	break;
        case 13:
        	// userInfo is kept on the activity. activity.token is the password text
        	// LoginSubmitListener stored, and it is saved together with the phoneEdit text.
        	activity.userInfo = (UserInfo) msg.obj;
        	UserPrefs.setTelNum(activity, activity.userInfo.getMobile());
            UserPrefs.setUid(activity, activity.userInfo.getUid());
            UserPrefs.setNickName(activity, activity.userInfo.getNickname());
            UserPrefs.saveWithChannel(activity, activity.token, activity.phoneEdit.getText().toString());
            
            // Only on a first login are the stored first-login longitude and latitude passed to
            // loadDefaultUser.
            if (PreferenceStore.getInstance().isFirstLogin(activity.context)) {
                activity.loadDefaultUser(
                        PreferenceStore.getInstance().getFirstLoginLongitude(activity.context),
                        PreferenceStore.getInstance().getFirstLoginLatitude(activity.context));
            }

            // 293 is passed as the final argument, the same code as the token-map branch above.
            PayRequests.sendExchangeRequest(activity, activity.handler, UserPrefs.getIdentify(activity), 293);
            // Alias binding runs on a background thread, and its result is dropped because
            // AliasBindTask's onAliasBound is empty.
            AliasBindTask bindTask = new AliasBindTask(activity, activity.userInfo.getUid());
            bindTask.execute();
            
            //绑定个推ClientId
            CreateIdRequest request =  new CreateIdRequest("Forum/BindClient/GetTuiClientIdBind", 544);
			List<NameValuePair> params = new ArrayList<NameValuePair>();			
			params.add(new BasicNameValuePair("client_id", PreferenceStore.getInstance().getGetuiClientId(activity.context)));
			// Both the request and the post use code 544, so the reply lands in the case below,
			// which only logs.
			request.onPrepared(activity.handler, params, 544, "post");		
            activity.loadNotifications();
            
        	break;
        case 544:
 			System.out.println("个推clientid绑定成功");			
        	break;
        case 545:
        	// Clearing the first-login flag stops later code 13 messages from calling
        	// loadDefaultUser.
        	PreferenceStore.getInstance().setFirstLogin(activity.context, false);
        	break;
        case 0:
        	Toast.makeText(activity, "请设置网络连接", Toast.LENGTH_LONG).show();
        	break;
        case 5:
        	 Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG).show();
        	break;
        case 6:
        	Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG).show();
        	// Code 6 shows msg.obj and makes formLayout visible, so LoginSubmitListener will then
        	// require a four-digit code. It then repeats LoginSendCodeListener's steps: a type 1
        	// code request and a 60-second countdown.
        	activity.formLayout.setVisibility(View.VISIBLE);
            String phoneNumber = activity.phoneEdit.getText().toString();
            activity.apiRequester = new TaskDispatcher(activity, activity.handler);
            activity.apiRequester.sendCode(phoneNumber, "1");
            if(activity.codeTimer == null){
            	activity.codeTimer = new SmsCountDownTimer(activity.handler, 60000, 1000);
            }
            activity.codeTimer.start();
        	break;
        case 7:
        	break;
        case 369:
        	SystemNotificationInfo notificationInfo = (SystemNotificationInfo)msg.obj;
            if (notificationInfo != null) {
                // getMessageNumber must parse as an integer, or parseInt throws. Only a positive
                // count is broadcast, under the action and extra shown.
                int notifyNum = Integer.parseInt(notificationInfo
                        .getMessageNumber());
                if(notifyNum > 0){
                    Intent intent = new Intent();
                    intent.setAction("com.garretix.messageNumber");
                    intent.putExtra("messageNumber", notifyNum);
                    activity.sendBroadcast(intent);
                }
            }
        	break;
        default:
        	// Unknown codes call msg.obj.toString, so an unset obj would throw here.
        	Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
        	break;
		}
    }
	
}
