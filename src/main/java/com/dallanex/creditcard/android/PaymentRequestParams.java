/*
 * Collects the fields of a payment POST through setters and turns them into a form body in
 * toString. Only toString reads the fields. It writes them in a fixed order as key=value pairs
 * joined by '&' and skips null or empty values. merchantId is sent as merId and history as
 * isHistory. Values are appended as given, with no URL encoding.
 */
package com.dallanex.creditcard.android;

/**
 * 支付时网络请求POST的请求参数类，用于帮助生成最终POST的数据
 */
public class PaymentRequestParams {

	/** 信用卡卡号 */
	private String cardId;

	/** 证件号码 */
	private String identityCode;

	/** 证件类型 */
	private String identityType;

	/** 持卡人 */
	private String cardHolder;

	/** 信用卡CVV2码 */
	private String cvv2;

	private String validDate;

	/** 信用卡支付密码 */
	private String password;

	/** 是否为历史卡 */
	private String history;

	private String secretCardId;

	/** 信用卡类型(储蓄卡or信用卡) */
	private String cardType;

	private String mobileId;

	private String payType;

	private String tradeNo;

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setMobileId(String mobileId) {
		this.mobileId = mobileId;
	}
	
	public void setTradeNo(String tradeNo){
		this.tradeNo = tradeNo;
	}

	public void setSecretCardId(String secretCardId) {
		this.secretCardId = secretCardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public void setIdentityType(String identityType) {
		this.identityType = identityType;
	}

	public void setIdentityCode(String identityCode) {
		this.identityCode = identityCode;
	}

	public void setCardHolder(String cardHolder) {
		this.cardHolder = cardHolder;
	}

	public void setCvv2(String cvv2) {
		this.cvv2 = cvv2;
	}

	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setGateId(String gateId) {
		this.gateId = gateId;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setHistory(String history) {
		this.history = history;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	/** 商户号 */
	private String merchantId;

	private String gateId;

	/**
	 * 支付时网络请求POST的请求参数类的对象的数据
	 */
	@Override
	public String toString() {
		// Example: with only cardType "1" and payType "2" set, the result is
		// "cardType=1&payType=2".
		StringBuffer sb = new StringBuffer();
		StringUtils.appendParam(sb, "cardType", cardType);
		StringUtils.appendParam(sb, "mobileId", mobileId);
		StringUtils.appendParam(sb, "tradeNo", tradeNo);
		StringUtils.appendParam(sb, "secretCardId", secretCardId);
		StringUtils.appendParam(sb, "payType", payType);
		StringUtils.appendParam(sb, "cardId", cardId);
		StringUtils.appendParam(sb, "identityType", identityType);
		StringUtils.appendParam(sb, "identityCode", identityCode);
		StringUtils.appendParam(sb, "cardHolder", cardHolder);
		StringUtils.appendParam(sb, "cvv2", cvv2);
		StringUtils.appendParam(sb, "validDate", validDate);
		StringUtils.appendParam(sb, "password", password);
		// The key sent is merId, not merchantId.
		StringUtils.appendParam(sb, "merId", merchantId);
		StringUtils.appendParam(sb, "gateId", gateId);
		StringUtils.appendParam(sb, "isHistory", history);
		// Drops the trailing '&' left by the last appendParam. At least one field must be
		// non-empty, because deleteCharAt on an empty buffer throws.
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}
}
