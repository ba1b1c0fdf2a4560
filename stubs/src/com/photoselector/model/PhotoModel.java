package com.photoselector.model;

import java.io.Serializable;

/**
 * Stand-in for the photoselector library's PhotoModel: one chosen photo, by its path (a local
 * file or an http URL).
 */
public class PhotoModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String originalPath;

	public String getOriginalPath() {
		return originalPath;
	}

	public void setOriginalPath(String originalPath) {
		this.originalPath = originalPath;
	}
}
