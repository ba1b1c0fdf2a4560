/*
 * Handles the pay button. It builds a fresh PaymentRequestParams on the page from the order info,
 * the page's order id and the activity's trade number. It then lets validateInputs add the user's
 * field values and, if they pass, disables the button, shows progress and sends the request.
 */
package com.dallanex.creditcard.android;

import android.view.View;

import com.dallanex.creditcard.android.model.OrderInfo;

/**
 * UI组件点击事件，触发支付行为。
 */
class PayClickListener implements View.OnClickListener {
	final PaymentCardView page;
	final OrderInfo cardInfo;

	PayClickListener(PaymentCardView page, OrderInfo cardInfo) {
		this.page = page;
		this.cardInfo = cardInfo;
	}

	@Override
	public void onClick(View v) {
		// A new request object per click keeps values from an earlier, rejected attempt out of
		// this one.
		page.payRequest = new PaymentRequestParams();
		page.payRequest.setCardType(cardInfo.getCardType());
		page.payRequest.setPayType(page.orderId);		// 支付类型
		page.payRequest.setMobileId(cardInfo.getMobileId());
		page.payRequest.setCardId(cardInfo.getCardId());
		page.payRequest.setTradeNo(page.activity.tradeNo);
		page.payRequest.setMerchantId(cardInfo.getMerchantId());
		page.payRequest.setHistory("0");
		page.payRequest.setGateId(cardInfo.getGateId());
		// validateInputs writes into page.payRequest, so the object must be assigned and prefilled
		// before this call.
		if (!page.validateInputs()) {
			return;
		}
		
		// The button is made clickable again by the page's onSuccess or onFailure when the reply
		// arrives.
		page.payButton.setClickable(false);
		page.showProgress();
		page.paymentRequester.requestPay(page.payRequest);
	}
	
}
