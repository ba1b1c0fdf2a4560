/*
 * Cancel-button callback of a dialog owned by ExchangeClickListener that starts a goods exchange:
 * it swaps in a fresh loading dialog, then builds a "Mall/exchange" request tagged 289 with the
 * user's uid and the owner activity's goodsId, and posts it with the activity's handler.
 */
package com.garretix.market;

import org.apache.http.message.BasicNameValuePair;

import com.garretix.request.IdResultRequest;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.garretix.widget.OnCancelListener;

class GoodsExchangeAction implements OnCancelListener {
    final ExchangeClickListener owner;

    GoodsExchangeAction(ExchangeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        // The old dialog is dismissed before the new one is shown, so the activity field never
        // refers to two open dialogs.
        DialogUtils.dismissDialog(owner.activity.loadingDialog);
        owner.activity.loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(owner.activity, null, "加载中...",
                false, true);
        owner.activity.requestTask = new IdResultRequest("Mall/exchange",
                289);
        owner.activity.requestTask.addParam(new BasicNameValuePair("uid", UserPrefs
                .getUid(owner.activity)));
        owner.activity.requestTask.addParam(new BasicNameValuePair("goods_id",
                owner.activity.goodsId));
        // The request is stored on the activity before it is sent.
        owner.activity.requestTask.onPrepared(owner.activity.handler, null, 0, "post");
    }
}
