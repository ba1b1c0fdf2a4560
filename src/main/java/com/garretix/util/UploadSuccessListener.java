package com.garretix.util;

import org.json.JSONObject;

class UploadSuccessListener
  implements com.f.a.b.l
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
   * anything from the response; any other status passes the response's a and d fields to onError.
   */
  @Override
  public void a(String paramString, com.f.a.a.g paramResponse, JSONObject paramJSONObject)
  {
    if ((paramResponse != null) && (paramResponse.a == 200))
    {
      String str = this.savedPath;
      if (this.callback != null)
        this.callback.onSuccess(str);
    }
    else if (this.callback != null)
    {
      this.callback.onError(paramResponse.a, paramResponse.d);
    }
  }
}
