/*
 * Reacts to messages from the registration requests and the SMS countdown by updating
 * RegisterActivity. Code 7 starts the resend countdown, 2184 shows each remaining second on the
 * get-code button, and 2457 re-enables it. 4625 saves the new account to UserPrefs, broadcasts
 * success and closes the screen, while 0 and 5 report errors as toasts.
 */
package com.garretix.user.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.pojo.RegisiterInfo;
import com.garretix.util.DialogUtils;
import com.garretix.util.SmsCountDownTimer;
import com.garretix.util.UserPrefs;

class RegisterHandler extends Handler {
    final RegisterActivity activity;


        RegisterHandler(RegisterActivity registerActivity1){
            super();
            activity=registerActivity1;
        }

    @Override
    public void handleMessage(Message msg) {
        DialogUtils.dismissDialog(activity.loadingDialog);
        switch (msg.what) {
            case 0:
                Toast.makeText(activity, activity.getResources().getString(R.string.data_null), Toast.LENGTH_LONG).show();
                break;
            case 5:
                Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG).show();
                break;
            case 7:
                // The timer is built once, 60 seconds long with 1-second steps, and reused; it is
                // given the activity's handler.
                if (activity.codeTimer == null) {
                    activity.codeTimer = new SmsCountDownTimer(activity.handler, 60 * 1000L,
                            1 * 1000L);

                }
                activity.codeTimer.start();
                break;
            case 15:
                // There is no break here, so after the dialog the get-code button is also reset as
                // in 2457.
                activity.showMessageDialog("该用户已经注册是否找回密码？", "0");
            case 2457:
                activity.getCodeButton.setEnabled(true);
                activity.getCodeButton.setText("重新获取");
                activity.getCodeButton.setBackgroundResource(R.drawable.oval_get_code);
                activity.getCodeButton.setTextColor(activity.getResources().getColor(
                        R.color.text_color_icon));
                break;
            case 2184:
                activity.getCodeButton.setEnabled(false);
                activity.getCodeButton.setText(String.valueOf(msg.arg1) + "s");
                activity.getCodeButton.setBackgroundResource(R.drawable.oval_get_code_gray);
                activity.getCodeButton.setTextColor(activity.getResources().getColor(
                        R.color.text_color_icon));
                // Stored so PhoneFocusListener can tell whether a countdown is still running.
                activity.countdownSeconds = msg.arg1;
                break;
            case 4625:
                Toast.makeText(activity, "注册成功", Toast.LENGTH_LONG).show();
                RegisiterInfo registiterInfo = (RegisiterInfo) msg.obj;
                // The uid, mobile and nickname come from the reply; saveWithChannel also stores
                // the typed phone text.
                UserPrefs.setUid(activity, registiterInfo.getUid());
                UserPrefs.setTelNum(activity, registiterInfo.getMobile());
                UserPrefs.setNickName(activity, registiterInfo.getNickname());
                UserPrefs.saveWithChannel(activity, activity.phoneNumber, activity.phoneEdit.getText().toString());
                Intent loginSuceess = new Intent();
                loginSuceess
                        .setAction("com.garretix.user.activities.RegisterActivity");
                activity.sendBroadcast(loginSuceess);
                activity.finish();
                break;
            default:
                break;
        }
    }
};
