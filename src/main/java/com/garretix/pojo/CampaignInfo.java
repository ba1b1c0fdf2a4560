/*
 * Serializable holder for one image string, null until set.
 */
package com.garretix.pojo;

import java.io.Serializable;

public class CampaignInfo implements Serializable {
	private String image;
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
}
