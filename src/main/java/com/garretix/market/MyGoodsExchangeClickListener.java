/*
 * Click handler in MyGoodsActivity that calls requestGoods when the network is available and then
 * sends a request through PayRequests with the activity's handler. With no stored identify value
 * it sends a recharge request tagged 352, built from the device id, the subscriber id and the
 * "CHANNEL" channel; otherwise it sends an exchange request tagged 353 with that value.
 */
package com.garretix.market;

import android.view.View;

import com.garretix.gamespays.activitis.PayRequests;
import com.garretix.util.DeviceInfo;
import com.garretix.util.UserPrefs;

class MyGoodsExchangeClickListener implements View.OnClickListener {
    final MyGoodsActivity owner;

    MyGoodsExchangeClickListener(MyGoodsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (DeviceInfo.isNetworkAvailable(this.owner.context)) {
            this.owner.requestGoods();
        }
        // This PayRequests step runs whether or not the network check passed.
        if (UserPrefs.getIdentify(this.owner.context) == null) {
            PayRequests.sendRechargeRequest(this.owner.context,
                    DeviceInfo.getUniqueDeviceId(this.owner.context),
                    DeviceInfo.getSubscriberId2(this.owner.context),
                    DeviceInfo.getChannel(this.owner.context, "CHANNEL"),
                    this.owner.handler, 352);
        } else {
            PayRequests.sendExchangeRequest(this.owner.context, this.owner.handler,
                    UserPrefs.getIdentify(this.owner.context),
                    353);
        }
    }
}
