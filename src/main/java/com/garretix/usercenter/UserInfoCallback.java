/*
 * Converts the server reply of a request on the user-info screen into a message on
 * UserInfoActivity's resultHandler. It sends 291 when the JSON field code is "0" and 11 with the
 * server's msg otherwise. It sends 20 when the reply cannot be parsed or a field is missing, and 0
 * for a null reply.
 */
package com.garretix.usercenter;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback implements com.garretix.util.UploadCallback {
    final UserInfoActivity activity;

    UserInfoCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        if (result != null) {
            try {
                JSONObject object = new JSONObject(result);
                // A numeric 0 still matches, since getString coerces the value to text.
                if (object.getString("code").equals("0")) {
                    Message msg = activity.resultHandler.obtainMessage(291);
                    msg.obj = msg.obj;
                    activity.resultHandler.sendMessage(msg);
                } else {
                    Message msg = activity.resultHandler.obtainMessage(11);
                    // getString throws when msg is missing, so that reply falls to the catch and
                    // becomes message 20.
                    msg.obj = object.getString("msg");
                    activity.resultHandler.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Message msg = activity.resultHandler.obtainMessage(20);
                activity.resultHandler.sendMessage(msg);
            }
        } else {
            // Message 0 carries no obj.
            Message msg = activity.resultHandler.obtainMessage(0);
            activity.resultHandler.sendMessage(msg);
        }
    }
}
