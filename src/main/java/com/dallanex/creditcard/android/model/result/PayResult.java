/*
 * Carries the pay reply as text: resultCode is read from the reply's retCode key and resultMsg
 * from retMsg, both null when absent.
 */
package com.dallanex.creditcard.android.model.result;

/**
 * 支付(102001)的应答，resultCode为"0000"表示支付成功
 */
public class PayResult {
	private String resultCode;
	private String resultMsg;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}
}
