/*
 * Holds one version record as plain string fields, each with a getter and setter. It implements
 * Serializable, so a whole instance can be put into an Intent or Bundle extra or written to an
 * object stream.
 */
package com.garretix.pojo;

import java.io.Serializable;

/**
 * No constructor is declared, so every field starts null and is filled through the setters;
 * nothing parses or checks the values, and each getter returns exactly what was last set.
 */
public class VersionModel implements Serializable {
	private String id;
	private String title;
	private String version;
	private String platform;
	private String description;
	/**
	 * Kept as text, not a boolean; any reading of it as a flag happens in code that calls
	 * getIs_enforce.
	 */
	private String is_enforce;
	private String link;
	private String update_msg;
	private String update_info;
	/**
	 * Both timestamps are plain strings stored without any format check.
	 */
	private String create_time;
	private String update_time;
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
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getPlatform() {
		return platform;
	}
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getIs_enforce() {
		return is_enforce;
	}
	public void setIs_enforce(String is_enforce) {
		this.is_enforce = is_enforce;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getUpdate_msg() {
		return update_msg;
	}
	public void setUpdate_msg(String update_msg) {
		this.update_msg = update_msg;
	}
	public String getUpdate_info() {
		return update_info;
	}
	public void setUpdate_info(String update_info) {
		this.update_info = update_info;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
}
