/*
 * Handler that turns ForgetPasswordActivity's network and timer messages into UI changes and saved
 * user data. Every message first dismisses the loading dialog, then msg.what picks the action.
 * Code 11 carries a RegisiterInfo, which is stored through UserPrefs before the screen closes.
 * Codes 2184 and 2457 drive the get-code button's countdown and re-enabled states, and 7 starts
 * the countdown timer, which posts back to this same handler.
 */
package com.garretix.user.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.pojo.RegisiterInfo;
import com.garretix.util.DialogUtils;
import com.garretix.util.SmsCountDownTimer;
import com.garretix.util.UserPrefs;

class ForgetPasswordHandler extends Handler {
	
	final ForgetPasswordActivity activity;
	
	ForgetPasswordHandler(ForgetPasswordActivity ac){
		activity = ac;
	}
	
	@Override
    public void handleMessage(Message msg) {
        // Runs for every message, including timer ticks, so a pending progress dialog closes on
        // the next message of any kind.
        DialogUtils.dismissDialog(activity.loadingDialog);
        switch (msg.what) {
        case 0:
            Toast.makeText(activity, activity.getResources().getString(R.string.toast_not_connect_network), Toast.LENGTH_LONG).show();
            break;
        case 11:
            Toast.makeText(activity, "密码设置成功", Toast.LENGTH_LONG).show();
            RegisiterInfo registerInfo = (RegisiterInfo)msg.obj;
            UserPrefs.setUid(activity, registerInfo.getUid());
            UserPrefs.setTelNum(activity, registerInfo.getMobile());
            UserPrefs.setNickName(activity, registerInfo.getNickname());
            // activity.phoneNumber was filled from codeEdit by ForgetPasswordSubmitListener and is
            // saved here together with the phoneEdit text.
            UserPrefs.saveWithChannel(activity, activity.phoneNumber, activity.phoneEdit.getText().toString());
            activity.finish();
            break;
        case 14:
			activity.showUnregisteredDialog();
			break;
        case 2184:	
        	activity.getCodeButton.setEnabled(false);
			// arg1 holds the seconds remaining and is shown as, for example, 42s. It is copied
			// into countdownSeconds, which ForgetPasswordFocusListener reads to decide whether to
			// request a code.
			activity.getCodeButton.setText(msg.arg1+"s");
			activity.getCodeButton.setBackgroundResource(R.drawable.get_code_button_bg);
			activity.getCodeButton.setTextColor(activity.getResources().getColor(
                     R.color.font_theme));
			activity.countdownSeconds = msg.arg1;
			break;
			case 2457:
			activity.getCodeButton.setEnabled(true);
			activity.getCodeButton.setText("重新获取");
			activity.getCodeButton.setBackgroundResource(R.drawable.get_code_enable_button_bg);
			activity.getCodeButton.setTextColor(activity.getResources().getColor(
			                    R.color.font_theme));
			break;
			case 5:
	            // Relies on msg.obj being set, since toString is called on it.
	            Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG).show();
	            break;
			case 7:
				// The timer is created once per activity with 60000 ms in 1000 ms steps, then
				// restarted on later code requests.
				if(activity.codeTimer == null){
					activity.codeTimer = new SmsCountDownTimer(activity.handler, 60000, 1000);
				}
				activity.codeTimer.start();
	            break;
        default:
            break;
        }
    }
	
}
