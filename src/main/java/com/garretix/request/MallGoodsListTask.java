/*
 * Fetches the mall goods list from "Mall/getGoodsList" and hands it to a Handler as a
 * MaketCreditsExchangeInfo. onPrepared saves the handler, params, result what and method, then
 * starts RequestRunnable on a new thread. onResult builds one MaketInfo per list entry and fills
 * its image fields from "@" templates in the cached GameIconInfo. onComplete resends the request
 * with the saved values, so onPrepared must run before onComplete, onResult or onFailure touch
 * replyHandler.
 */
package com.garretix.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.garretix.db.ConfigManager;
import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.GameIconInfo;
import com.garretix.pojo.MaketCreditsExchangeInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallGoodsListTask extends ApiRequest implements RequestCallback {

    private Handler replyHandler;
    /**
     * Looked up once in the constructor; getGameIconInfo is called on it for every successful
     * reply, so each parse uses the templates it returns at that moment.
     */
    private ConfigManager configCache;
    private int resultWhat;
    private String method;
    /**
     * onPrepared replaces this with the caller's own list object, so an addParam after onPrepared
     * appends to that caller's list.
     */
    List<NameValuePair> params = new ArrayList<NameValuePair>();

    public MallGoodsListTask(Context context) {
        configCache = ConfigManager.getInstance(context);
    }

    @Override
    public void onPrepared(Handler handler, List<NameValuePair> params, int resultWhat, String m) {
        this.resultWhat = resultWhat;
        this.replyHandler = handler;
        this.params = params;
        this.method = m;
        RequestRunnable runnable = new RequestRunnable("Mall/getGoodsList", params, this, m);
        Thread thread = new Thread(runnable);
        thread.start();
    }

    @Override
    public void onResult(Object obj) {
        String code;
        if (null != obj) {
            try {
                JSONObject object = new JSONObject(obj.toString());
                code = object.getString("code");
                if ("0".equals(code)) {
                    MaketCreditsExchangeInfo info = new MaketCreditsExchangeInfo();
                    JSONObject data = object.getJSONObject("data");
                    info.setBanner(data.getString("banner"));
                    // optJSONArray returns null when "list" is missing or is not an array; the
                    // goods list is then sent empty instead of failing.
                    JSONArray allList = data.optJSONArray("list");
                    GameIconInfo gameIcons = configCache.getGameIconInfo();
                    MaketCreditsExchangeInfo.MaketInfo creditsDetails = null;
                    List<MaketCreditsExchangeInfo.MaketInfo> list = new ArrayList<MaketCreditsExchangeInfo.MaketInfo>();
                    if (allList != null && !"null".equals(allList)) {
                        for (int i = 0; i < allList.length(); i++) {
                            creditsDetails = new MaketCreditsExchangeInfo.MaketInfo();
                            // Every entry gets the reply's top-level "time", so all items share
                            // one server time.
                            creditsDetails.setServer_time(object.getString("time"));
                            // Each field is read with getString, so one missing key in any entry
                            // throws JSONException and the whole reply goes out as what 20, with
                            // no partial list.
                            creditsDetails.setId(allList.getJSONObject(i).getString("id"));
                            creditsDetails.setTitle(allList.getJSONObject(i).getString("title"));
                            creditsDetails.setCount(allList.getJSONObject(i).getString("count"));
                            creditsDetails.setExchange(allList.getJSONObject(i).getString("exchange"));
                            // The "@" in a template is replaced by the entry's value: template
                            // "mall/@.png" with icon "42" gives "mall/42.png", and with no
                            // template the field is the bare "@". icon and image share the
                            // mall_lists_icon template, while android_icon has its own.
                            creditsDetails.setIcon(gameIcons.getMall_lists_icon() == null ? "@"
                                    : gameIcons.getMall_lists_icon().replace("@",
                                            allList.getJSONObject(i).getString("icon")));
                            creditsDetails.setAndroid_icon(gameIcons.getAndroid_mall_home_goods_icon() == null ? "@"
                                    : gameIcons.getAndroid_mall_home_goods_icon().replace("@",allList.getJSONObject(i).getString("android_icon")));
                            creditsDetails.setImage(gameIcons.getMall_lists_icon() == null ? "@"
                                    : gameIcons.getMall_lists_icon().replace("@",
                                            allList.getJSONObject(i).getString("image")));
                            creditsDetails.setAllow_repeat(allList.getJSONObject(i).getString("allow_repeat"));
                            creditsDetails.setStart_time(allList.getJSONObject(i).getString("start_time"));
                            creditsDetails.setEnd_time(allList.getJSONObject(i).getString("end_time"));
                            creditsDetails.setCreate_time(allList.getJSONObject(i).getString("create_time"));
                            creditsDetails.setIsNew(allList.getJSONObject(i).getString("new"));
                            creditsDetails.setScore(allList.getJSONObject(i).getString("score"));
                            creditsDetails.setOld_score(allList.getJSONObject(i).getString("old_score"));
                            creditsDetails.setGold(allList.getJSONObject(i).getString("gold"));
                            creditsDetails.setOld_gold(allList.getJSONObject(i).getString("old_gold"));
                            creditsDetails.setShow_tag(allList.getJSONObject(i).getString("show_tag"));
                            list.add(creditsDetails);
                        }
                    }
                    info.setMaketInfo(list);
                    info.setBanner(data.getString("banner"));
                    // Success uses the what given to onPrepared; failures use fixed whats: 25 for
                    // code 300010, 1 for other codes, 20 for a JSON error and 0 for a null reply.
                    Message message = replyHandler.obtainMessage(resultWhat);
                    message.obj = info;
                    replyHandler.sendMessage(message);
                } else if ("100004".equals(code)) {
                    // For 100004 and 100005 the msg is stored in payload before startRequest, so a
                    // later onFailure can pass it to dispatchMessage.
                    payload = object.getString("msg");
                    startRequest(100004);
                } else if ("100005".equals(code)) {
                    payload = object.getString("msg");
                    startRequest(100005);
                } else if ("300010".equals(code)) {
                    Message message = replyHandler.obtainMessage(25);
                    message.obj = object.getString("msg");
                    replyHandler.sendMessage(message);
                } else {
                    Message message = replyHandler.obtainMessage(1);
                    message.obj = object.getString("msg");
                    replyHandler.sendMessage(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Message message = replyHandler.obtainMessage(20);
                replyHandler.sendMessage(message);
            }
        } else {
            Message message = replyHandler.obtainMessage(0);
            replyHandler.sendMessage(message);
        }
    }

    @Override
    public void onComplete(String parms) {
        // Repeats the request with the handler, params, what and method that onPrepared saved.
        onPrepared(replyHandler, params, resultWhat, method);
    }

    @Override
    public void addParam(BasicNameValuePair nameValuePair) {
        // The list is created on demand because onPrepared may have stored a null list from its
        // caller.
        if (null == params) {
            params = new ArrayList<NameValuePair>();
        }
        params.add(nameValuePair);
    }

    @Override
    public void onFailure(String reason) {
        dispatchMessage(replyHandler, reason, payload);
    }

}
