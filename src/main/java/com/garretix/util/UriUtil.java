/*
 * Returns a filesystem path for a Uri: a file Uri gives its own path, and any other Uri is looked
 * up in the MediaStore data column through the content resolver. The result is null when the Uri
 * is null or the query returns no row.
 */
package com.garretix.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind a picked picture's Uri.
 */
public class UriUtil
{
  public static String getPath(Context context, Uri uri)
  {
    if (uri == null)
      return null;
    if ("file".equals(uri.getScheme()))
      return uri.getPath();
    String path = null;
    Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
    if (cursor != null)
    {
      if (cursor.moveToFirst())
        path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
      cursor.close();
    }
    return path;
  }
}
