/*
 * Serializable holder for a catalogue entry whose id, icon, title, description, category and count
 * are all kept as strings.
 */
package com.garretix.pojo;

import java.io.Serializable;

public class CategoryGame implements Serializable {
	private String id;
	private String icon;
	private String title;
	private String description;
	private String category;
	/**
	 * count is text, so callers must parse it before arithmetic. Comparing two counts as strings
	 * orders "10" before "9".
	 */
	private String count;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
}
