/*
 * A mutable Serializable bean of four String fields: id, title, icon and color. Each is null until
 * its setter is called and is returned exactly as stored.
 */
package com.garretix.pojo;

import java.io.Serializable;

public class MyChannelInfo implements Serializable {
	private String id;
	private String title;
	private String icon;
	private String color;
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
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
}
