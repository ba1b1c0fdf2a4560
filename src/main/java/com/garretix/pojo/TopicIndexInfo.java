/*
 * A Serializable bean of four Strings: id, title, url and cover. The url is held as text and never
 * parsed, so a malformed value is stored as is.
 */
package com.garretix.pojo;

import java.io.Serializable;

public class TopicIndexInfo implements Serializable {
	private String id;
	private String title;
	private String url;
	private String cover;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getCover() {
		return cover;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
}
