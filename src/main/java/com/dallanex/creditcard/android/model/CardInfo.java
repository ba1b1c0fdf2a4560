/*
 * One card product under a bank tab, filled by ResponseParser from the matching keys of a card
 * object; every field is a string and stays null when its key is missing from the reply. Scalars
 * such as numbers arrive already converted by the parser, e.g. a JSON 3 becomes "3".
 */
package com.dallanex.creditcard.android.model;

/**
 * 一个银行卡产品：code为银行标识(小写即图标名)，fieldCodes/cardProId为需填写的要素代码
 */
public class CardInfo {
	private String code;
	private String name;
	private String bankId;
	private String bankName;
	/**
	 * Kept as the raw string from the reply; no splitting happens here.
	 */
	private String fieldCodes;
	private String cardProId;
	private String payWayCode;
	private String summary;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getFieldCodes() {
		return fieldCodes;
	}

	public void setFieldCodes(String fieldCodes) {
		this.fieldCodes = fieldCodes;
	}

	public String getCardProId() {
		return cardProId;
	}

	public void setCardProId(String cardProId) {
		this.cardProId = cardProId;
	}

	public String getPayWayCode() {
		return payWayCode;
	}

	public void setPayWayCode(String payWayCode) {
		this.payWayCode = payWayCode;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
