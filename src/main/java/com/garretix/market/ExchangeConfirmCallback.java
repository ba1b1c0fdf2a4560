/*
 * Sends the exchange request for the current goods. It replaces any open loading dialog with a new
 * one, then builds a POST to "Mall/exchange" tagged 289 that carries the user id and the goods id.
 * It then starts the request with the activity's handler passed in.
 */
package com.garretix.market;

import com.garretix.request.IdResultRequest;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.garretix.widget.OnCancelListener;

import org.apache.http.message.BasicNameValuePair;

class ExchangeConfirmCallback implements OnCancelListener{
	final ExchangeClickListener2 exchangeListener;
	
	ExchangeConfirmCallback(ExchangeClickListener2 exchangeclicklistener)
	{
		exchangeListener = exchangeclicklistener;
	}

        @Override
        public void onCancel()
        {
            // Dismissing the old dialog first keeps repeated confirms from stacking loading
            // dialogs; the new one is stored on the activity so the next call can dismiss it.
            DialogUtils.dismissDialog(exchangeListener.activity.loadingDialog);
            exchangeListener.activity.loadingDialog = (LoadingDialog)DialogUtils.showProgressDialog(exchangeListener.activity, null, "\u52A0\u8F7D\u4E2D", false, true);
            // The request replaces any earlier one in the activity's requestTask field; both
            // parameters are added before onPrepared receives the handler and the "post" method.
            exchangeListener.activity.requestTask = new IdResultRequest("Mall/exchange", 289);
            BasicNameValuePair basicnamevaluepair = new BasicNameValuePair("uid", UserPrefs.getUid(exchangeListener.activity));
            exchangeListener.activity.requestTask.addParam(basicnamevaluepair);
            BasicNameValuePair basicnamevaluepair1 = new BasicNameValuePair("goods_id", exchangeListener.activity.goodsId);
            exchangeListener.activity.requestTask.addParam(basicnamevaluepair1);
            exchangeListener.activity.requestTask.onPrepared(exchangeListener.activity.handler, null, 0, "post");
        }
}
