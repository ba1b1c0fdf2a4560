/*
 * Holds one message entry as a Serializable bean with three optional nested payloads, Re_content,
 * Post_content and Reply_content, each carrying its own User_status. The class fills none of them
 * itself and links none of them to the others. Any combination may be null, so callers must check
 * each one before use. All values are stored and returned as given, without checks or copies.
 */
package com.garretix.pojo;

import java.io.Serializable;

public class MessageCommentMe implements Serializable {
	private String uid;
	private String data_id;
	/**
	 * status is a String here, so an unset value reads as null. MessageAtMe stores status as an
	 * int, and the two cannot be assigned to each other without conversion.
	 */
	private String status;
	private String time;
	/**
	 * Re_content has every field of Reply_content plus re_id. They are separate types, so one
	 * cannot be passed where the other is expected.
	 */
	private Re_content re_content;
	private Post_content post_content;
	private Reply_content reply_content;
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getData_id() {
		return data_id;
	}
	public void setData_id(String data_id) {
		this.data_id = data_id;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public Re_content getRe_content() {
		return re_content;
	}
	public void setRe_content(Re_content re_content) {
		this.re_content = re_content;
	}
	public Post_content getPost_content() {
		return post_content;
	}
	public void setPost_content(Post_content post_content) {
		this.post_content = post_content;
	}
	public Reply_content getReply_content() {
		return reply_content;
	}
	public void setReply_content(Reply_content reply_content) {
		this.reply_content = reply_content;
	}

	/**
	 * The nested types here share simple names with those in MessageAtMe and MessagePraiseMe but
	 * are distinct classes. Imports or qualified names decide which one a caller actually gets.
	 */
	public static class Re_content implements Serializable {
		private String create_time;
		private String nickname;
		private String post_id;
		/**
		 * re_id is the one field Reply_content lacks. It is null until set.
		 */
		private String re_id;
		private String reply_content;
		private String reply_uid;
		private User_status user_status;
		public String getCreate_time() {
			return create_time;
		}
		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}
		public String getNickname() {
			return nickname;
		}
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
		public String getPost_id() {
			return post_id;
		}
		public void setPost_id(String post_id) {
			this.post_id = post_id;
		}
		public String getRe_id() {
			return re_id;
		}
		public void setRe_id(String re_id) {
			this.re_id = re_id;
		}
		public String getReply_content() {
			return reply_content;
		}
		public void setReply_content(String reply_content) {
			this.reply_content = reply_content;
		}
		public String getReply_uid() {
			return reply_uid;
		}
		public void setReply_uid(String reply_uid) {
			this.reply_uid = reply_uid;
		}
		public User_status getUser_status() {
			return user_status;
		}
		public void setUser_status(User_status user_status) {
			this.user_status = user_status;
		}
	}

	/**
	 * Declares the same fields as MessageAtMe.Post_content in a different order. Field order
	 * affects neither the getters nor the setters, but the two types remain unrelated and cannot
	 * be assigned to each other.
	 */
	public static class Post_content implements Serializable {
		private String create_time;
		private String nickname;
		private String post_content;
		private String post_id;
		private String post_images;
		private String post_uid;
		private User_status user_status;
		public String getCreate_time() {
			return create_time;
		}
		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}
		public String getNickname() {
			return nickname;
		}
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
		public String getPost_content() {
			return post_content;
		}
		public void setPost_content(String post_content) {
			this.post_content = post_content;
		}
		public String getPost_id() {
			return post_id;
		}
		public void setPost_id(String post_id) {
			this.post_id = post_id;
		}
		public String getPost_images() {
			return post_images;
		}
		public void setPost_images(String post_images) {
			this.post_images = post_images;
		}
		public String getPost_uid() {
			return post_uid;
		}
		public void setPost_uid(String post_uid) {
			this.post_uid = post_uid;
		}
		public User_status getUser_status() {
			return user_status;
		}
		public void setUser_status(User_status user_status) {
			this.user_status = user_status;
		}
	}

	/**
	 * Lacks re_id, so of the three payloads only Re_content carries that identifier. The other
	 * fields match Re_content by name and type.
	 */
	public static class Reply_content implements Serializable {
		private String create_time;
		private String nickname;
		private String post_id;
		private String reply_content;
		private String reply_uid;
		private User_status user_status;
		public String getCreate_time() {
			return create_time;
		}
		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}
		public String getNickname() {
			return nickname;
		}
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
		public String getPost_id() {
			return post_id;
		}
		public void setPost_id(String post_id) {
			this.post_id = post_id;
		}
		public String getReply_content() {
			return reply_content;
		}
		public void setReply_content(String reply_content) {
			this.reply_content = reply_content;
		}
		public String getReply_uid() {
			return reply_uid;
		}
		public void setReply_uid(String reply_uid) {
			this.reply_uid = reply_uid;
		}
		public User_status getUser_status() {
			return user_status;
		}
		public void setUser_status(User_status user_status) {
			this.user_status = user_status;
		}
	}

	/**
	 * Every nested payload in this file refers to this one User_status class. Because it is
	 * Serializable, serializing a payload that holds a non-null status does not throw.
	 */
	public static class User_status implements Serializable {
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
