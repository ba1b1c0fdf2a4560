/*
 * Serializable bean for one friend entry, holding name, phone and registration status as strings.
 */
package com.garretix.pojo;

import java.io.Serializable;

//好友列表信息
public class FriendsInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name; // 好友名
	private String phone; // 电话
	/**
	 * Kept as raw text; this class gives no meaning to its values.
	 */
	private String registerStatus; // 注册状态

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getRegisterStatus() {
		return registerStatus;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRegisterStatus(String registerStatus) {
		this.registerStatus = registerStatus;
	}

}
