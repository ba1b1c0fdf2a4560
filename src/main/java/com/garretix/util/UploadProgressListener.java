/*
 * Forwards the upload library's fractional progress to an UploadListener as a whole percent,
 * truncated so 0.256 becomes 25. It does nothing when the listener is null.
 */
package com.garretix.util;

class UploadProgressListener
  implements com.qiniu.android.storage.UpProgressHandler
{
  final ImageUploader imageUploader;
  private final UploadListener callback;

  UploadProgressListener(ImageUploader paramImageUploader, UploadListener paramUploadListener)
  {
    this.imageUploader = paramImageUploader;
    this.callback = paramUploadListener;
  }

  @Override
  public void progress(String paramString, double paramDouble)
  {
    if (this.callback != null)
      this.callback.onProgress((int)(100.0D * paramDouble));
  }
}
