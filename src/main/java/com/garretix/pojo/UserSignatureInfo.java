/*
 * Holds a profile summary as a Serializable bean of String identity and count fields, an int
 * user_status and a nested User_type. The counts are Strings, so adding post_count "3" and
 * fans_count "4" with + gives "34", not 7, unless both are parsed first. Setters assign without
 * checks, and getters return the stored values.
 */
package com.garretix.pojo;

import java.io.Serializable;

public class UserSignatureInfo implements Serializable {
	private String uid;
	private String nickname;
	private String gender;
	private String describe;
	private String channel_count;
	private String post_count;
	private String friend_count;
	private String fans_count;
	/**
	 * user_status is an int, so it reads as 0 when never set. The same-named field in
	 * SearchResultInfo and ShopSearchResultInfo is a String.
	 */
	private int user_status;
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
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getDescribe() {
		return describe;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public String getChannel_count() {
		return channel_count;
	}
	public void setChannel_count(String channel_count) {
		this.channel_count = channel_count;
	}
	public String getPost_count() {
		return post_count;
	}
	public void setPost_count(String post_count) {
		this.post_count = post_count;
	}
	public String getFriend_count() {
		return friend_count;
	}
	public void setFriend_count(String friend_count) {
		this.friend_count = friend_count;
	}
	public String getFans_count() {
		return fans_count;
	}
	public void setFans_count(String fans_count) {
		this.fans_count = fans_count;
	}
	public int getUser_status() {
		return user_status;
	}
	public void setUser_status(int user_status) {
		this.user_status = user_status;
	}
	public User_type getUser_type() {
		return user_type;
	}
	public void setUser_type(User_type user_type) {
		this.user_type = user_type;
	}

	/**
	 * Yet another User_type, distinct from the others in this package, carrying only title and
	 * tone.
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
