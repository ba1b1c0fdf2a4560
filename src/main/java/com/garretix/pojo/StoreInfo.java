/*
 * A Serializable bean of five String fields: id, name, phone, address and time. Setters store
 * values without checks, and nothing relates the fields to one another.
 */
package com.garretix.pojo;

import java.io.Serializable;

public class StoreInfo implements Serializable {
	private String id;
	private String name;
	private String phone;
	private String address;
	private String time;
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
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
