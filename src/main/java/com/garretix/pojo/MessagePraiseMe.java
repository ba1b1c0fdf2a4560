/*
 * Holds one entry as a Serializable bean made of two nested payloads, Post_content and
 * Praises_content, plus a time String. Both payloads reference the single User_status class
 * declared here, so one status shape covers both. The code requires no field, so each payload may
 * be null and callers must check before reading it. Values pass through setters and getters
 * unchanged and are not copied.
 */
package com.garretix.pojo;

import java.io.Serializable;

public class MessagePraiseMe implements Serializable {
	/**
	 * Unlike MessageAtMe and MessageCommentMe, this class has no uid, data_id or status field. Any
	 * identifiers come only through the two payloads.
	 */
	private Post_content post_content;
	private Praises_content praises_content;
	private String time;
	public Post_content getPost_content() {
		return post_content;
	}
	public void setPost_content(Post_content post_content) {
		this.post_content = post_content;
	}
	public Praises_content getPraises_content() {
		return praises_content;
	}
	public void setPraises_content(Praises_content praises_content) {
		this.praises_content = praises_content;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * A separate type from the Post_content classes in MessageAtMe and MessageCommentMe, although
	 * it declares the same seven fields.
	 */
	public static class Post_content implements Serializable {
		private String post_id;
		private String post_uid;
		private String nickname;
		private String post_content;
		private String post_images;
		private String create_time;
		private User_status user_status;
		public String getPost_id() {
			return post_id;
		}
		public void setPost_id(String post_id) {
			this.post_id = post_id;
		}
		public String getPost_uid() {
			return post_uid;
		}
		public void setPost_uid(String post_uid) {
			this.post_uid = post_uid;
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
		public String getPost_images() {
			return post_images;
		}
		public void setPost_images(String post_images) {
			this.post_images = post_images;
		}
		public String getCreate_time() {
			return create_time;
		}
		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}
		public User_status getUser_status() {
			return user_status;
		}
		public void setUser_status(User_status user_status) {
			this.user_status = user_status;
		}
	}

	public static class Praises_content implements Serializable {
		/**
		 * praises_uid is the only uid in Praises_content. The post's uid lives in
		 * Post_content.post_uid, so the two are read from different objects.
		 */
		private String praises_uid;
		private String nickname;
		private String create_time;
		private User_status user_status;
		public String getPraises_uid() {
			return praises_uid;
		}
		public void setPraises_uid(String praises_uid) {
			this.praises_uid = praises_uid;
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
		public User_status getUser_status() {
			return user_status;
		}
		public void setUser_status(User_status user_status) {
			this.user_status = user_status;
		}
	}

	/**
	 * Serializable so that either payload holding a non-null user_status can be written when the
	 * outer object is serialized.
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
