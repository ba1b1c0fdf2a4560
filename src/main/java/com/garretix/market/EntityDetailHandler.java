/*
 * Main-thread handler for replies to EntityDetailActivity's requests. Every message first
 * dismisses the loading dialog, and then msg.what picks the reaction. Code 289 reports a
 * gift-exchange outcome. Code 290 fills the name and icon from a GiftCodeItem and reveals the
 * exchange button. Code 25 opens the login popup. Codes 0, 20 and any other code show toasts.
 */
package com.garretix.market;

import com.garretix.R;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.garretix.activitis.BaseApplication;
import com.garretix.request.GiftCodeItem;
import com.garretix.util.DialogUtils;
import com.garretix.util.LoginPopup;
import com.nostra13.universalimageloader.core.ImageLoader;

class EntityDetailHandler extends Handler {
    final EntityDetailActivity activity;

    EntityDetailHandler(EntityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Done before the switch, so error replies also end the loading state.
        DialogUtils.dismissDialog(activity.loadingDialog);
        switch (msg.what) {
            case 0:
                Toast.makeText(activity, activity.getString(R.string.data_null),
                        Toast.LENGTH_LONG).show();
                break;
            case 289: {
                // arg1 of 0 means success; either way msg.obj's text is passed to the matching
                // success or error view, so obj must be non-null.
                int errorNumber = msg.arg1;
                String data = msg.obj.toString();
                if (errorNumber == 0) {
                    activity.showExchangeSuccess(data);
                } else {
                    activity.showExchangeError(data);
                }
                break;
            }
            case 290: {
                activity.userInfo = (GiftCodeItem) msg.obj;
                // goodsId is kept on the activity for later exchange requests built from it.
                activity.goodsId = activity.userInfo.getGoodsId();
                activity.nameView.setText(activity.userInfo.getName());
                ImageLoader.getInstance().displayImage(activity.userInfo.getIconUrl(), activity.iconView, BaseApplication.giftDetail);
                // The exchange count must be a decimal integer string, or parseInt throws
                // NumberFormatException here.
                int far = Integer.parseInt(activity.userInfo.getExchangeCount());
                // 已兑换过的礼品禁用兑换按钮
                if ("0".equals(activity.userInfo.getExchangeStatus()) && far > 0) {
                    activity.exchangeButton.setText("已兑换");
                    activity.exchangeButton.setBackgroundResource(R.drawable.com_login_button);
                    activity.exchangeButton.setTextColor(activity.getResources().getColor(R.color.white));
                    activity.exchangeButton.setEnabled(false);
                }
                // Runs in both branches, so an already-exchanged gift still shows the button, only
                // disabled and labelled 已兑换.
                activity.exchangeButton.setVisibility(View.VISIBLE);
                break;
            }
            case 25:
                LoginPopup.show(activity);
                break;
            case 20:
                Toast.makeText(activity, activity.getString(R.string.json_parse_error), Toast.LENGTH_LONG)
                        .show();
                break;
            default:
                // Any unlisted code is expected to carry a non-null obj whose text is shown
                // directly.
                Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG).show();
                break;
        }

    }
}
