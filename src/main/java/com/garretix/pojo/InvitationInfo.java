/*
 * Holds one post record as a mutable, Serializable bean made of scalar fields, three String
 * arrays, and two lists whose elements are the nested Channels class and InvitationReplyInfo.
 * Every setter stores the reference it is given, and every getter returns that same reference.
 * Arrays and lists are therefore shared between whoever sets them and whoever reads them, not
 * copied. No value is validated, so unset fields stay null, 0 or false.
 */
package com.garretix.pojo;

import java.util.List;
import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's members. Adding,
 * removing or retyping a field changes that value, and copies serialized before the change then
 * fail to deserialize.
 */
public class InvitationInfo implements Serializable {
	private String id;
	private String uid;
	private String user_nickname;
	private String gender;
	private String content;
	private String create_time;
	private String praise;
	private String post_share_url;
	/**
	 * reply is an int while praise is a String. An unset reply reads as 0, exactly like an
	 * explicit zero, whereas an unset praise reads as null.
	 */
	private int reply;
	private boolean praise_status;
	private String[] images;
	private User_type user_type;
	/**
	 * List itself is not Serializable, so serializing this object succeeds only if the runtime
	 * list implementation is serializable. Channels and InvitationReplyInfo both implement
	 * Serializable, so the elements do not block it.
	 */
	private List<Channels> channels;
	private List<InvitationReplyInfo> replies;
	private String time;
	private String[] thumbnail;
	private String[] path;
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
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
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
	public String getPraise() {
		return praise;
	}
	public void setPraise(String praise) {
		this.praise = praise;
	}
	public String getPost_share_url() {
		return post_share_url;
	}
	public void setPost_share_url(String post_share_url) {
		this.post_share_url = post_share_url;
	}
	public int getReply() {
		return reply;
	}
	public void setReply(int reply) {
		this.reply = reply;
	}
	public boolean isPraise_status() {
		return praise_status;
	}
	public void setPraise_status(boolean praise_status) {
		this.praise_status = praise_status;
	}
	/**
	 * Returns the stored array itself, so writing into it changes this object's images as well.
	 */
	public String[] getImages() {
		return images;
	}
	public void setImages(String[] images) {
		this.images = images;
	}
	public User_type getUser_type() {
		return user_type;
	}
	public void setUser_type(User_type user_type) {
		this.user_type = user_type;
	}
	public List<Channels> getChannels() {
		return channels;
	}
	public void setChannels(List<Channels> channels) {
		this.channels = channels;
	}
	public List<InvitationReplyInfo> getReplies() {
		return replies;
	}
	public void setReplies(List<InvitationReplyInfo> replies) {
		this.replies = replies;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String[] getThumbnail() {
		return thumbnail;
	}
	public void setThumbnail(String[] thumbnail) {
		this.thumbnail = thumbnail;
	}
	public String[] getPath() {
		return path;
	}
	public void setPath(String[] path) {
		this.path = path;
	}

	/**
	 * Declares the same fields as InvitationReplyInfo.User_type but is a separate class. A value
	 * of one cannot be assigned to the other without copying title and tone across.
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

	public static class Channels implements Serializable {
		private String title;
		private String color;
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getColor() {
			return color;
		}
		public void setColor(String color) {
			this.color = color;
		}
	}
}
