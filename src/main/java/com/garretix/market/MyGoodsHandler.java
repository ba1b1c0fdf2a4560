/*
 * Handles result messages for MyGoodsActivity: every message first dismisses the loading dialog,
 * and every branch ends the pull-to-refresh. Codes 0 and 20 toast string resources, 308 delivers a
 * List<GoodsInfo>, and any other code toasts the text of msg.obj.
 */
package com.garretix.market;

import com.garretix.R;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.util.DialogUtils;

import java.util.List;

class MyGoodsHandler extends Handler {
    final MyGoodsActivity owner;

    MyGoodsHandler(MyGoodsActivity owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        DialogUtils.dismissDialog(owner.loadingDialog);
        switch (msg.what) {
            case 0:
                Toast.makeText(owner.context, owner.getString(R.string.connection_failed), Toast.LENGTH_LONG)
                        .show();
                // onRefreshComplete is called in every branch, so the refresh indicator stops
                // after errors as well as after data.
                owner.goodsList.onRefreshComplete();
                break;
            case 20:
                Toast.makeText(owner.context, owner.getString(R.string.sever_exception), Toast.LENGTH_LONG)
                        .show();
                owner.goodsList.onRefreshComplete();
                break;
            case 308:
                List<GoodsInfo> goodsList = (List<GoodsInfo>) msg.obj;
                // The first reply creates the adapter over the list from getGoods;
                // notifyDataSetChanged shows later replies only if addGoods extends that same
                // list.
                if (owner.goodsAdapter == null) {
                    owner.setGoods(goodsList);
                    owner.goodsAdapter = new MyGoodsAdapter(owner.context, owner.getGoods());
                    owner.goodsList.setAdapter(owner.goodsAdapter);
                } else {
                    owner.addGoods(goodsList);
                    owner.goodsAdapter.notifyDataSetChanged();
                }
                owner.goodsList.onRefreshComplete();
                break;
            default:
                // msg.obj must be non-null for unknown codes, as toString is called on it.
                Toast.makeText(owner.context, msg.obj.toString(), Toast.LENGTH_LONG).show();
                owner.goodsList.onRefreshComplete();
                break;
        }
    }
}
