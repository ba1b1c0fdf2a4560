/*
 * Downloads an image over HTTP and recompresses it as JPEG at quality 30, returning the bytes or
 * null. downloadBytes passes compressToJpeg the response stream, or null on a non-200 status or
 * network error, and compressToJpeg turns any failure into null.
 */
package com.garretix.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ThumbnailLoader
{
  public static byte[] compressToJpeg(InputStream paramInputStream)
  {
    byte[] arrayOfByte;
    try
    {
      // A null or undecodable stream gives a null bitmap. compress then throws
      // NullPointerException, which the catch below turns into a null result.
      Bitmap localBitmap = BitmapFactory.decodeStream(paramInputStream);
      ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
      localBitmap.compress(Bitmap.CompressFormat.JPEG, 30, localByteArrayOutputStream);
      localByteArrayOutputStream.toByteArray();
      arrayOfByte = localByteArrayOutputStream.toByteArray();
      localByteArrayOutputStream.close();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      arrayOfByte = null;
    }
    return arrayOfByte;
  }

  public static byte[] downloadBytes(String paramString)
  {
    InputStream localInputStream;
    try
    {
      HttpURLConnection localHttpURLConnection = (HttpURLConnection)new URL(paramString).openConnection();
      // Any status other than 200 leads to a null result. Android forbids this network call on the
      // main thread.
      if (localHttpURLConnection.getResponseCode() == 200)
        localInputStream = localHttpURLConnection.getInputStream();
      else
        localInputStream = null;
    }
    catch (MalformedURLException localMalformedURLException)
    {
      localMalformedURLException.printStackTrace();
      localInputStream = null;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
      localInputStream = null;
    }
    return compressToJpeg(localInputStream);
  }
}
