/*
 * Receives an upload's percent progress, an error code with its message, or a success string.
 */
package com.garretix.util;

public abstract interface UploadListener
{
	public abstract void onProgress(int progress);

	public abstract void onError(int statusCode, String info);

	public abstract void onSuccess(String imagePath);
}
