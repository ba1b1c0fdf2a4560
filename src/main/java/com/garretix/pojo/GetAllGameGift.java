/*
 * Serializable bean for one gift entry: its id, name and description, the linked product id and
 * name, an exchange status, and redeemed and remaining counts. Every field is a String with a
 * getter and setter, so counts such as remainder_number must be parsed before any arithmetic.
 */
package com.garretix.pojo;

import java.io.Serializable;

//游戏礼物
public class GetAllGameGift implements Serializable {
	private String description;	
	/**
	 * Stored as text; this class assigns no meaning to exchange status values.
	 */
	private String exchange_status;
	private String id;
	private String name;
	private String product_id;
	private String products_name;
	private String redeemed_number;
	private String remainder_number;
	
	public String getDescription() {
		return description;
	}
	
	public String getExchange_status() {
		return exchange_status;
	}
	
	public String getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
	
	public String getProduct_id() {
		return product_id;
	}
	
	public String getProducts_name() {
		return products_name;
	}
	
	public String getRedeemed_number() {
		return redeemed_number;
	}
	
	public String getRemainder_number() {
		return remainder_number;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setExchange_status(String exchange_status) {
		this.exchange_status = exchange_status;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	
	public void setProducts_name(String products_name) {
		this.products_name = products_name;
	}
	
	public void setRedeemed_number(String redeemed_number) {
		this.redeemed_number = redeemed_number;
	}
	
	public void setRemainder_number(String remainder_number) {
		this.remainder_number = remainder_number;
	}
	
}
