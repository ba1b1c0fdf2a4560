/*
 * Cancel-button callback of a dialog in PhysicalCommodityActivity that submits the exchange of the
 * shown goods: it replaces the loading dialog and posts a "Mall/exchange" request with uid and
 * goodsId tagged 307, the code PhysicalCommodityHandler's success-or-error case handles.
 */
package com.garretix.market;

import org.apache.http.message.BasicNameValuePair;

import com.garretix.request.IdResultRequest;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.garretix.widget.OnCancelListener;

class PhysicalCommodityExchangeAction implements OnCancelListener {
    final PhysicalCommodityActivity owner;

    PhysicalCommodityExchangeAction(PhysicalCommodityActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        // The previous dialog is dismissed first so the field holds only the new one, which the
        // handler dismisses when any reply arrives.
        DialogUtils.dismissDialog(owner.loadingDialog);
        owner.loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(owner.context, null,
                "加载中...", false, true);
        owner.request = new IdResultRequest("Mall/exchange",
                307);
        owner.request.addParam(new BasicNameValuePair("uid", UserPrefs
                .getUid(owner.context)));
        owner.request.addParam(new BasicNameValuePair("goods_id", owner.goodsId));
        owner.request.onPrepared(owner.handler, null, 0, "post");
    }
}
