/*
 * Holds one reply as a mutable, Serializable bean of String fields plus a nested User_type. It is
 * the element type of InvitationInfo's replies list, so it must stay serializable for that list to
 * serialize. Setters store values without checks, and every field is null until set.
 */
package com.garretix.pojo;

import java.io.Serializable;

public class InvitationReplyInfo implements Serializable {
	private String id;
	private String uid;
	private String user_nickname;
	private String content;
	private String create_time;
	private String reply_uid;
	private String reply_nickname;
	/**
	 * This is InvitationReplyInfo.User_type, not InvitationInfo.User_type. The two nested classes
	 * have identical fields but are unrelated types, so one cannot be passed where the other is
	 * expected.
	 */
	private User_type user_type;
	private String now_time;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getUser_nickname() {
		return user_nickname;
	}
	public void setUser_nickname(String user_nickname) {
		this.user_nickname = user_nickname;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getReply_uid() {
		return reply_uid;
	}
	public void setReply_uid(String reply_uid) {
		this.reply_uid = reply_uid;
	}
	public String getReply_nickname() {
		return reply_nickname;
	}
	public void setReply_nickname(String reply_nickname) {
		this.reply_nickname = reply_nickname;
	}
	public User_type getUser_type() {
		return user_type;
	}
	public void setUser_type(User_type user_type) {
		this.user_type = user_type;
	}
	public String getNow_time() {
		return now_time;
	}
	public void setNow_time(String now_time) {
		this.now_time = now_time;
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
