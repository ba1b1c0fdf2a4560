/*
 * Serializable search result with uid, title and shop status strings and a nested user type of
 * title and tone.
 */
package com.garretix.pojo;

import java.io.Serializable;

public class CitySearchResultInfo implements Serializable {
	private String uid;
	private String title;
	private String shop_status;
	private User_type user_type;
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getShop_status() {
		return shop_status;
	}
	public void setShop_status(String shop_status) {
		this.shop_status = shop_status;
	}
	public User_type getUser_type() {
		return user_type;
	}
	public void setUser_type(User_type user_type) {
		this.user_type = user_type;
	}

	/**
	 * Same fields as the nested User_type in AttentionMe and FollowFriendDTO, but a separate
	 * class, so instances cannot be passed between them.
	 */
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
