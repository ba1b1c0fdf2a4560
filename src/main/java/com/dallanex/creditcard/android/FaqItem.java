/*
 * Holds one help entry, set once in the constructor; images may be null, as every entry in
 * CreditCardFaq passes null, so callers must check before iterating.
 */
package com.dallanex.creditcard.android;

/**
 * 一条帮助：标题、正文与配图(图片资源名，可为null)
 */
class FaqItem {
	private String title;
	private String content;
	private String[] images;

	FaqItem(String title, String content, String[] images) {
		this.title = title;
		this.content = content;
		this.images = images;
	}

	String getTitle() {
		return title;
	}

	String getContent() {
		return content;
	}

	String[] getImages() {
		return images;
	}
}
