/*
 * Holds five String fields as a mutable Serializable bean. All are null until set, and none is
 * checked.
 */
package com.garretix.pojo;

import java.io.Serializable;

public class RegisiterInfo implements Serializable {
	private String uid;
	private String nickname;
	private String create_time;
	private String mobile;
	/**
	 * password is kept and returned exactly as set, with no transformation in this class. It is
	 * written along with the other fields whenever the object is serialized.
	 */
	private String password;
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
}
