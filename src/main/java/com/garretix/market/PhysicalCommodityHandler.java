/*
 * Handles result messages for PhysicalCommodityActivity: each message first dismisses the loading
 * dialog, then code 306 delivers the GoodsInfo to display, 307 reports the exchange outcome, and
 * 0, 20 and unknown codes show toasts.
 */
package com.garretix.market;

import com.garretix.R;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.garretix.util.DialogUtils;

class PhysicalCommodityHandler extends Handler {
    final PhysicalCommodityActivity owner;

    PhysicalCommodityHandler(PhysicalCommodityActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        DialogUtils.dismissDialog(owner.loadingDialog);
        switch (msg.what) {
            case 0:
                Toast.makeText(owner.context, owner.getString(R.string.connection_failed),
                        Toast.LENGTH_LONG).show();
                break;
            case 20:
                Toast.makeText(owner.context, owner.getString(R.string.sever_exception),
                        Toast.LENGTH_LONG).show();
                break;
            case 306:
                // goods is stored before initAdapter and bindGoodsInfo run, since they and the
                // banner touch listener read it from the activity.
                owner.goods = (GoodsInfo) msg.obj;
                owner.initAdapter();
                // Null images hide the divider and skip the banner setup; otherwise the indicators
                // are built before the banner.
                if (owner.goods.getImages() != null) {
                    owner.divider.setVisibility(View.VISIBLE);
                    owner.initIndicators();
                    owner.initBanner();
                } else {
                    owner.divider.setVisibility(View.GONE);
                }
                owner.bindGoodsInfo();
                break;
            case 307:
                int result = msg.arg1;
                java.lang.String response = msg.obj.toString();
                // An arg1 of 0 means success: the response text goes to showExchangeSuccess and a
                // com.garretix.refresh_score_gold broadcast is sent; any other arg1 passes the
                // text to showExchangeError.
                if (result == 0) {
                    owner.showExchangeSuccess(response);
                    Intent refresh = new Intent("com.garretix.refresh_score_gold");
                    owner.sendBroadcast(refresh);

                } else {
                    owner.showExchangeError(response);
                }
                break;
            default:
                // msg.obj must be non-null for unknown codes, as toString is called on it.
                Toast.makeText(owner.context, msg.obj.toString(), Toast.LENGTH_LONG).show();
                break;
        }
    }
}
