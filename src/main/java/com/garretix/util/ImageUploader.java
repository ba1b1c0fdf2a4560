/*
 * Prepares a local image and uploads it through a Qiniu UploadManager. The file is decoded at
 * reduced size, rotated by its stored orientation and saved as JPEG into a cache folder on
 * external storage, then put with the caller's key and token. Progress and completion reach the
 * caller's UploadListener through UploadProgressListener and UploadSuccessListener. One lazily
 * created instance is shared, and each uploadImage call overwrites its cachePath.
 */
package com.garretix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUploader
{
  private static ImageUploader instance = null;
  private String cachePath;
  // Uploads go to the host the garretix.server setting names (the backend stand-in takes Qiniu's form upload).
  private com.qiniu.android.storage.UploadManager uploader = new com.qiniu.android.storage.UploadManager(
      new com.qiniu.android.storage.Configuration.Builder().zone(new com.qiniu.android.common.Zone(
          new com.qiniu.android.common.ServiceAddress(com.garretix.network.ApiRequest.serverUrl("http://upload.qiniu.com/")),
          new com.qiniu.android.common.ServiceAddress(com.garretix.network.ApiRequest.serverUrl("http://up.qiniu.com/")))).build());

  private ImageUploader()
  {
  }

  /**
   * Takes the smaller of the rounded height and width ratios, then raises it until width*height/k²
   * is at most twice the requested area. For a 3000x4000 image against 720x1280:
   * round(4000/1280)=3 and round(3000/720)=4, so k=3, and 12,000,000/9 ≈ 1,333,333 fits under
   * 1,843,200. A zero ratio, as with a short wide image, makes the division infinite, so the loop
   * lifts k to 1.
   */
  public static int calculateInSampleSize(BitmapFactory.Options paramOptions, int paramInt1, int paramInt2)
  {
    int i = paramOptions.outHeight;
    int j = paramOptions.outWidth;
    int k = 1;
    if ((i > paramInt2) || (j > paramInt1))
    {
      k = Math.round((float)i / paramInt2);
      int m = Math.round((float)j / paramInt1);
      if (k >= m)
        k = m;
      float f1 = j * i;
      float f2 = paramInt1 * paramInt2 * 2;
      // grow the sample size until the decoded pixels fit within twice the requested area
      while (f1 / (k * k) > f2)
        k++;
      return k;
    }
    return k;
  }

  public static Bitmap decodeSampledBitmap(File paramFile, int paramInt1, int paramInt2)
  {
    try
    {
      BitmapFactory.Options localOptions1 = new BitmapFactory.Options();
      // This first pass decodes only the bounds into outWidth and outHeight, without pixel memory.
      localOptions1.inJustDecodeBounds = true;
      localOptions1.inPreferredConfig = Bitmap.Config.RGB_565;
      localOptions1.inPurgeable = true;
      localOptions1.inInputShareable = true;
      BitmapFactory.decodeStream(new FileInputStream(paramFile), null, localOptions1);
      // A fresh Options object, so inJustDecodeBounds is false for the real decode.
      BitmapFactory.Options localOptions2 = new BitmapFactory.Options();
      localOptions2.inSampleSize = calculateInSampleSize(localOptions1, paramInt1, paramInt2);
      Bitmap localBitmap;
      try
      {
        localOptions2.inPreferredConfig = Bitmap.Config.RGB_565;
        localOptions2.inPurgeable = true;
        localOptions2.inInputShareable = true;
        localBitmap = BitmapFactory.decodeStream(new FileInputStream(paramFile), null, localOptions2);
      }
      catch (Throwable localThrowable)
      {
        // on out of memory, retry once at half the resolution
        if ((localThrowable instanceof OutOfMemoryError))
        {
          localOptions2.inSampleSize = (2 * localOptions2.inSampleSize);
          localBitmap = BitmapFactory.decodeStream(new FileInputStream(paramFile), null, localOptions2);
        }
        else
        {
          // Any Throwable other than OutOfMemoryError gives null. An OutOfMemoryError during the
          // retry is not caught.
          localBitmap = null;
        }
      }
      if (localBitmap != null)
      {
        // The bitmap is replaced only for a nonzero angle, so upright images keep the decoded
        // bitmap.
        int i = ImageUtil.readDegree(paramFile.getAbsolutePath());
        if (i != 0)
          localBitmap = ImageUtil.rotateBitmap(i, localBitmap);
        return localBitmap;
      }
      return null;
    }
    catch (FileNotFoundException localFileNotFoundException)
    {
      // Covers every FileInputStream open above, including the retry.
      return null;
    }
  }

  public static ImageUploader getInstance()
  {
    if (instance == null)
      instance = new ImageUploader();
    return instance;
  }

  /**
   * Saves the bitmap as JPEG at quality 70 to paramString2 after creating the paramString1 folder.
   * It returns paramString2 whether or not the write worked, even when external storage is not
   * mounted. With the flag set, extractThumbnail at the bitmap's own size gives a same-size copy.
   */
  public static String saveBitmap(String paramString1, Bitmap paramBitmap, String paramString2, boolean paramBoolean)
  {
    if (Environment.getExternalStorageState().equals("mounted"))
    {
      if (paramBoolean)
        paramBitmap = ThumbnailUtils.extractThumbnail(paramBitmap, paramBitmap.getWidth(), paramBitmap.getHeight());
      File localFile1 = new File(paramString1);
      if (!localFile1.exists())
        localFile1.mkdirs();
      try
      {
        File localFile2 = new File(paramString2);
        localFile2.createNewFile();
        FileOutputStream localFileOutputStream = new FileOutputStream(localFile2);
        paramBitmap.compress(Bitmap.CompressFormat.JPEG, 70, localFileOutputStream);
        localFileOutputStream.flush();
        localFileOutputStream.close();
      }
      catch (FileNotFoundException localFileNotFoundException)
      {
        localFileNotFoundException.printStackTrace();
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
      }
    }
    return paramString2;
  }

  public void uploadImage(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, UploadListener paramUploadListener)
  {
    // Keeps the source's last path segment with its leading slash, so "/x/a.jpg" becomes
    // ".../GarreTix/image/a.jpg".
    this.cachePath = (Environment.getExternalStorageDirectory() + "/GarreTix/image" + paramString1.substring(paramString1.lastIndexOf("/"), paramString1.length()));
    // Decodes to roughly 720x1280 at most. A null result reports error -1 and stops before
    // anything is saved.
    Bitmap localBitmap = decodeSampledBitmap(new File(paramString1), 720, 1280);
    if (localBitmap == null)
    {
      if (paramUploadListener != null)
        paramUploadListener.onError(-1, "image could not be decoded");
      return;
    }
    // The path returned is cachePath, even if saving failed.
    String str = saveBitmap(Environment.getExternalStorageDirectory() + "/GarreTix/image", localBitmap, this.cachePath, true);
    // The token is checked after the JPEG is already cached, so a null token still leaves the file
    // behind.
    if (paramString2 == null)
    {
      if (paramUploadListener != null)
        paramUploadListener.onError(-1, "token is null");
    }
    else
    {
      // paramString4 is the upload key and is also what UploadSuccessListener passes to onSuccess.
      // paramString2 is the token. The options only attach the progress listener.
      this.uploader.put(str, paramString4, paramString2, new UploadSuccessListener(this, paramString4, paramUploadListener), new com.qiniu.android.storage.UploadOptions(null, null, false, new UploadProgressListener(this, paramUploadListener), null));
    }
  }
}
