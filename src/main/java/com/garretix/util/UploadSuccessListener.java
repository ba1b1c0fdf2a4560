package com.garretix.util;

import org.json.JSONObject;

class UploadSuccessListener
  implements com.qiniu.android.storage.UpCompletionHandler
{
  final ImageUploader imageUploader;
  private final String savedPath;
  private final UploadListener callback;

  UploadSuccessListener(ImageUploader paramImageUploader, String paramString, UploadListener paramUploadListener)
  {
    this.imageUploader = paramImageUploader;
    this.savedPath = paramString;
    this.callback = paramUploadListener;
  }

  /**
   * Only status 200 counts as success. The callback then gets the path given at construction, not
   * anything from the response; any other status passes the response's statusCode and error fields to onError.
   */
  @Override
  public void complete(String paramString, com.qiniu.android.http.ResponseInfo paramResponse, JSONObject paramJSONObject)
  {
    if ((paramResponse != null) && (paramResponse.statusCode == 200))
    {
      String str = this.savedPath;
      if (this.callback != null)
        this.callback.onSuccess(str);
    }
    else if (this.callback != null)
    {
      this.callback.onError(paramResponse.statusCode, paramResponse.error);
    }
  }
}
