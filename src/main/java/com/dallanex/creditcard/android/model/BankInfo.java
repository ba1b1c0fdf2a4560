/*
 * One payment-method tab read from the init reply, holding string attributes and the cards offered
 * under it. getCards returns the live list, never null, and ResponseParser fills it by adding to
 * that list directly.
 */
package com.dallanex.creditcard.android.model;

import java.util.ArrayList;

/**
 * 一个支付方式页签：id为支付类型，name为卡类型，title为页签文字
 */
public class BankInfo {
	private String id;
	private String name;
	private String title;
	private String code;
	private String payType;
	private String cardType;
	/**
	 * Starts empty, so a bank without a cards array still yields an empty list.
	 */
	private ArrayList<CardInfo> cards = new ArrayList<CardInfo>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public ArrayList<CardInfo> getCards() {
		return cards;
	}
}
