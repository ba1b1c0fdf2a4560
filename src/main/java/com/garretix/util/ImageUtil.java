/*
 * Turns a picked picture's path into an upright, optionally downsampled bitmap, and then into JPEG
 * bytes. decodeBitmap decodes the file, asks readDegree for the EXIF turn and hands a non-zero
 * turn to rotateBitmap; toInputStream compresses the result for sending. loadBitmap only forwards
 * to decodeBitmap.
 */
package com.garretix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads, turns and streams the pictures the user picks for uploading.
 */
public class ImageUtil
{
  /**
   * The rotation the camera wrote into the picture's EXIF data, in degrees; 0 when there is none.
   */
  public static int readDegree(String path)
  {
    int degree = 0;
    try
    {
      ExifInterface exif = new ExifInterface(path);
      // Only the three pure turns are mapped; mirrored orientations and a missing tag leave 0, so
      // such pictures are not turned. An unreadable file also gives 0 through the catch.
      switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL))
      {
      case ExifInterface.ORIENTATION_ROTATE_90:
        degree = 90;
        break;
      case ExifInterface.ORIENTATION_ROTATE_180:
        degree = 180;
        break;
      case ExifInterface.ORIENTATION_ROTATE_270:
        degree = 270;
        break;
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return degree;
  }

  /**
   * For 90 or 270 degrees the output's width and height swap, so 4000x3000 becomes 3000x4000; the
   * true flag smooths the resampled pixels.
   */
  public static Bitmap rotateBitmap(int degree, Bitmap bitmap)
  {
    Matrix matrix = new Matrix();
    matrix.postRotate(degree);
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
  }

  /**
   * Decodes the file at path, keeping every sampleSize-th pixel; null when it cannot be read.
   */
  public static Bitmap decodeBitmap(Context context, String path, int sampleSize)
  {
    if (path == null)
      return null;
    BitmapFactory.Options options = new BitmapFactory.Options();
    // A sampleSize of 4 reads a 4000x3000 file as about 1000x750, and the rotation below is then
    // applied to that smaller bitmap.
    options.inSampleSize = sampleSize;
    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
    if (bitmap == null)
      return null;
    // The orientation is read from the file on disk, because the decoded bitmap carries no EXIF
    // data.
    int degree = readDegree(path);
    if (degree != 0)
      bitmap = rotateBitmap(degree, bitmap);
    return bitmap;
  }

  public static Bitmap loadBitmap(Context context, String path, int sampleSize)
  {
    return decodeBitmap(context, path, sampleSize);
  }

  /**
   * The bitmap as JPEG bytes, for the multipart upload.
   */
  public static InputStream toInputStream(Bitmap bitmap)
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // At quality 100 the whole JPEG is held in one byte array, and the returned stream reads only
    // from that memory.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
    return new ByteArrayInputStream(out.toByteArray());
  }
}
