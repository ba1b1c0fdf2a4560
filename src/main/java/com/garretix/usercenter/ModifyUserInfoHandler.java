/*
 * Handles the result of the nickname update that ModifyUserInfoSubmitListener sends with code 289.
 */
package com.garretix.usercenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.util.UserPrefs;

class ModifyUserInfoHandler extends Handler {
	
	final ModifyUserInfoActivity activity;
	
	ModifyUserInfoHandler(ModifyUserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// On code 289 the edited nickname, with spaces removed, is saved locally and returned to
		// the caller as the "nickname" extra with result code 3. A broadcast is sent before the
		// screen closes.
		case 289:
			Toast.makeText(this.activity, "\u8D44\u6599\u4FEE\u6539\u6210\u529F",
					Toast.LENGTH_SHORT).show();
			UserPrefs.setNickName(this.activity, this.activity.nicknameInput
					.getText().toString().replaceAll(" ", ""));
			Intent intent = new Intent();
			intent.putExtra("nickname", this.activity.nicknameInput.getText()
					.toString().replaceAll(" ", ""));
			// setResult must come before finish so the caller receives code 3 and the nickname.
			this.activity.setResult(3, intent);
			Intent registIntent = new Intent();
			registIntent
					.setAction("com.garretix.user.activities.RegisterActivity");
			this.activity.sendBroadcast(registIntent);
			this.activity.finish();
			break;
		case 0:
			Toast.makeText(this.activity, "\u8BF7\u8BBE\u7F6E\u7F51\u7EDC\u8FDE\u63A5",
					Toast.LENGTH_LONG).show();
			break;
		default:
			// Other codes expect msg.obj to carry a message to show.
			Toast.makeText(this.activity, msg.obj.toString(), Toast.LENGTH_SHORT)
					.show();
			break;
		}
	}
}
