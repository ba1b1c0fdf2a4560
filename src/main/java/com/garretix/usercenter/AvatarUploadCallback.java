/*
 * Turns the raw server reply of an upload into a message on the UpLoadUserPhoto screen's handler.
 * It sends 291 when the JSON field code is "0" and 11 carrying the server's msg text when code is
 * anything else. It sends 20 when the reply is not valid JSON or lacks a field, and 0 when the
 * reply is null.
 */
package com.garretix.usercenter;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadCallback implements com.garretix.util.UploadCallback {
    final UpLoadUserPhoto activity;

    AvatarUploadCallback(UpLoadUserPhoto activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        if (result != null) {
            try {
                JSONObject object = new JSONObject(result);
                // getString throws JSONException when code is absent, which sends that reply to
                // message 20. A numeric 0 still matches, because getString coerces the value to
                // text.
                if (object.getString("code").equals("0")) {
                    Message msg = activity.handler.obtainMessage(291);
                    msg.obj = msg.obj;
                    activity.handler.sendMessage(msg);
                } else {
                    Message msg = activity.handler.obtainMessage(11);
                    msg.obj = object.getString("msg");
                    activity.handler.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Message msg = activity.handler.obtainMessage(20);
                activity.handler.sendMessage(msg);
            }
        } else {
            // Message 0 carries no obj.
            Message msg = activity.handler.obtainMessage(0);
            activity.handler.sendMessage(msg);
        }
    }
}
