/*
 * Holds the init reply as plain strings set by ResponseParser.parseOrderInfo, one setter per key
 * of the same name, plus the list of bank tabs. Missing keys leave their fields null, and numeric
 * JSON values arrive as text. No getter converts or checks a value; callers parse what they need.
 */
package com.dallanex.creditcard.android.model;

import java.util.ArrayList;

/**
 * 初始化查询(101004)的应答：订单信息、终端配置与可选银行
 */
public class OrderInfo {
	/**
	 * Copied from the reply's retCode; ResponseParser.parse yields an empty map for a body that is
	 * not an object, so this is then null.
	 */
	private String retCode;
	private String payType;
	private String terminalId;
	/**
	 * The four newest* fields are stored as received; nothing here compares them.
	 */
	private String newestUmpSeq;
	private String newestUmpVer;
	private String newestUpopSeq;
	private String newestUpopVer;
	private String sourceCode;
	private String payWayCode;
	private String merchantName;
	private String description;
	/**
	 * A quoted value keeps its exact text, e.g. "10.00"; an unquoted number is first turned into
	 * text by the parser, which may format it differently.
	 */
	private String amount;
	private String orderTime;
	private String orderId;
	private String merchantId;
	private String bankName;
	private String cardId;
	private String cardType;
	/**
	 * Independent of the mobileId the activity reads from its Intent; the two are not compared
	 * here.
	 */
	private String mobileId;
	private String gateId;
	/**
	 * Starts empty, so an order with no bankInfos key still gives an empty, non-null list; the
	 * getter returns this live list, which the parser appends to.
	 */
	private ArrayList<BankInfo> bankInfos = new ArrayList<BankInfo>();

	public String getRetCode() {
		return retCode;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public String getNewestUmpSeq() {
		return newestUmpSeq;
	}

	public void setNewestUmpSeq(String newestUmpSeq) {
		this.newestUmpSeq = newestUmpSeq;
	}

	public String getNewestUmpVer() {
		return newestUmpVer;
	}

	public void setNewestUmpVer(String newestUmpVer) {
		this.newestUmpVer = newestUmpVer;
	}

	public String getNewestUpopSeq() {
		return newestUpopSeq;
	}

	public void setNewestUpopSeq(String newestUpopSeq) {
		this.newestUpopSeq = newestUpopSeq;
	}

	public String getNewestUpopVer() {
		return newestUpopVer;
	}

	public void setNewestUpopVer(String newestUpopVer) {
		this.newestUpopVer = newestUpopVer;
	}

	public String getSourceCode() {
		return sourceCode;
	}

	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}

	public String getPayWayCode() {
		return payWayCode;
	}

	public void setPayWayCode(String payWayCode) {
		this.payWayCode = payWayCode;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getMobileId() {
		return mobileId;
	}

	public void setMobileId(String mobileId) {
		this.mobileId = mobileId;
	}

	public String getGateId() {
		return gateId;
	}

	public void setGateId(String gateId) {
		this.gateId = gateId;
	}

	public ArrayList<BankInfo> getBankInfos() {
		return bankInfos;
	}
}
