/*
 * A serializable GoodsInfo subtype carrying one image URL and one text block, the data behind each
 * ImageTextAdapter row.
 */
package com.garretix.market;

import java.io.Serializable;

public class ImageTextItem extends GoodsInfo implements Serializable{
   private String imageUrl;
   private String text;
public String getImageUrl() {
	return imageUrl;
}
public void setImageUrl(String imageUrl) {
	this.imageUrl = imageUrl;
}
public String getText() {
	return text;
}
public void setText(String text) {
	this.text = text;
}
}
