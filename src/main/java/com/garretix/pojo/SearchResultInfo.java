/*
 * A Serializable bean of uid, nickname, a String user_status and a nested User_type. Its fields
 * match ShopSearchResultInfo exactly, but the two classes and their nested types are unrelated.
 */
package com.garretix.pojo;

import java.io.Serializable;

public class SearchResultInfo implements Serializable {
	private String uid;
	private String nickname;
	/**
	 * user_status is a String here, so an unset value reads as null. UserSignatureInfo keeps a
	 * field of the same name as an int.
	 */
	private String user_status;
	private User_type user_type;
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
	public String getUser_status() {
		return user_status;
	}
	public void setUser_status(String user_status) {
		this.user_status = user_status;
	}
	public User_type getUser_type() {
		return user_type;
	}
	public void setUser_type(User_type user_type) {
		this.user_type = user_type;
	}

	public static class User_type implements Serializable {
		private String title;
		private String tone;
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getTone() {
			return tone;
		}
		public void setTone(String tone) {
			this.tone = tone;
		}
	}
}
