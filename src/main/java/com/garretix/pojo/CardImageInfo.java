/*
 * Serializable holder for icon, image and notice strings. Each getter returns null until its
 * setter runs, and setters store values unchecked.
 */
package com.garretix.pojo;

import java.io.Serializable;

public class CardImageInfo implements Serializable {
	private String icon;
	private String image;
	private String notice;
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getNotice() {
		return notice;
	}
	public void setNotice(String notice) {
		this.notice = notice;
	}
}
