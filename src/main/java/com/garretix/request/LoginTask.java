/*
 * Signs a user in against "User/login" and turns the reply into Handler messages. login stores
 * every argument in fields, posts username, password and sms_code on a new thread through
 * RequestRunnable, and passes this object as the callback. onResult then maps the reply code to a
 * message what: 13 with a UserInfo on success, 6, 14 or 5 with the server's msg, and 0 for a
 * missing or unparsable reply. onComplete repeats login from the stored fields and onFailure
 * reports through the stored handler, so login must run first, because replyHandler is null until
 * then.
 */
package com.garretix.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.UserInfo;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class LoginTask extends ApiRequest implements RequestCallback {

    Handler replyHandler;
    private Context context;
    private String username;
    private String password;
    private String smsCode;
    private String extra1;
    private String extra2;
    private String extra3;
    LoginTask self = this;

    String path = "User/login";

    /**
     * Left empty because this task starts its request from login; calling onPrepared sends
     * nothing, and addParam below is empty too, so parameters reach the server only through login.
     */
    @Override
    public void onPrepared(Handler handler, List<NameValuePair> params, int resultWhat, String method) {

    }

    @Override
    public void onResult(Object obj) {
        String code;
        if (null != obj) {
            try {
                // Only a top-level JSON object is handled. Any other JSON value, or a
                // JSONException, is sent as what 0, like a missing reply.
                if (new JSONTokener(obj.toString()).nextValue() instanceof JSONObject) {
                    JSONObject object = new JSONObject(obj.toString());
                    code = object.getString("code");
                    // Code "0" is success; the branches below compare the same string against
                    // fixed server codes, and any code not listed ends in what 5.
                    if (code.equals("0")) {
                        // Request success
                        String sign = object.getString("data");
                        // "data" is read as a string and parsed again here; getString turns a
                        // nested object into its JSON text, so both a nested object and a string
                        // holding JSON reach this parse.
                        JSONObject json = new JSONObject(sign.toString());
                        UserInfo info = new UserInfo();
                        // Every user field is read with getString, so one missing key throws and
                        // the reply is sent as what 0.
                        info.setUid(json.getString("uid"));
                        info.setMobile(json.getString("mobile"));
                        info.setNickname(json.getString("nickname"));
                        info.setEmail(json.getString("email"));
                        info.setBirthday(json.getString("birthday"));
                        info.setGender(json.getString("gender"));
                        info.setLast_login_time(json.getString("last_login_time"));
                        info.setDays(json.getString("days"));
                        info.setCreate_time(json.getString("create_time"));
                        info.setStatus(json.getString("status"));
                        info.setScore(json.getString("score"));
                        info.setGold(json.getString("gold"));
                        // optJSONObject returns null when "user_type" is missing or not an object;
                        // the stored user type is then left as it is.
                        JSONObject userType = json.optJSONObject("user_type");
                        if (null != userType) {
                            PreferenceStore.getInstance().setUserType(context, userType.optString("title"));
                            PreferenceStore.getInstance().setUserTypeColor(context, userType.optString("tone"));
                        }
                        Message message = replyHandler.obtainMessage(13);
                        message.obj = info;
                        // Push setup runs before message 13 is queued, so the handler receives the
                        // UserInfo only after initialize has returned.
                        PushManager.getInstance().initialize(context);
                        replyHandler.sendMessage(message);
                    } else if (code.equals("300016")) {
                        // Code 300016 (what 6) and 300012 (what 14) get their own whats, so the
                        // handler can tell them apart from the generic failure at what 5; each
                        // carries the server's msg text.
                        Message message = replyHandler.obtainMessage(6);
                        message.obj = object.getString("msg");
                        replyHandler.sendMessage(message);
                    } else if (code.equals("300012")) {
                        Message message = replyHandler.obtainMessage(14);
                        message.obj = object.getString("msg");
                        replyHandler.sendMessage(message);
                    } else if ("100004".equals(code)) {
                        // For 100004 and 100005 the msg is kept in the inherited payload field
                        // before startRequest is called with the same code; onFailure later hands
                        // payload to dispatchMessage.
                        payload = object.getString("msg");
                        startRequest(100004);
                    } else if ("100005".equals(code)) {
                        payload = object.getString("msg");
                        startRequest(100005);
                    } else {
                        Message message = replyHandler.obtainMessage(5);
                        message.obj = object.getString("msg");
                        replyHandler.sendMessage(message);
                    }
                } else {
                    Message message = replyHandler.obtainMessage(0);
                    replyHandler.sendMessage(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Message message = replyHandler.obtainMessage(0);
                replyHandler.sendMessage(message);
            }
        } else {
            Message message = replyHandler.obtainMessage(0);
            replyHandler.sendMessage(message);
        }
    }

    @Override
    public void onComplete(String parms) {
        // Replays the login with the values saved by the last login call; the argument order
        // matches login's parameters, where extra1 and extra2 come before smsCode.
        login(username, password, replyHandler, extra1, extra2, smsCode, extra3, context);
    }

    /**
     * 提交登录
     * 
     * @param username
     *            用户名
     * @param password
     *            密码
     * @param handler
     */
    public void login(String username, String password, Handler handler, String extra1, String extra2, String smsCode,
            String extra3, Context context) {
        // extra1, extra2 and extra3 are stored for the replay in onComplete but are not added to
        // the request; only the three pairs below are sent.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        this.replyHandler = handler;
        this.username = username;
        this.password = password;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.smsCode = smsCode;
        this.extra3 = extra3;
        this.context = context;
        params.add(new BasicNameValuePair("username", username));
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("sms_code", smsCode));
        // The request runs on its own thread with method "post"; login returns at once, and the
        // outcome arrives only as a message on handler.
        RequestRunnable runnable = new RequestRunnable(path, params, self, "post");
        Thread thread = new Thread(runnable);
        thread.start();
    }

    @Override
    public void addParam(BasicNameValuePair nameValuePair) {

    }

    @Override
    public void onFailure(String reason) {
        // Passes the failure reason together with payload, which holds the msg saved by a 100004
        // or 100005 reply if one arrived.
        dispatchMessage(replyHandler, reason, payload);

    }
}
