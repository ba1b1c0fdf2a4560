/*
 * Logs a tag and message to logcat and, when asked, appends a timestamped line through
 * FileWriterUtils to a daily file. The file sits in the external storage root plus logSuffix, and
 * its name is logFileName, an underscore and the yyyy-MM-dd date with a .log extension.
 */
package com.garretix.util;

import android.os.Environment;
import android.util.Log;

public class LogUtils
{
  public static String logFileName = "sosgps_log";
  public static String logSuffix = "";

  private static void writeLogToFile(String paramString1, String paramString2)
  {
    String str1 = DateFormatter.formatNow("yyyy-MM-dd HH:mm:ss");
    StringBuilder localStringBuilder1 = new StringBuilder(str1 + " ");
    // The line format is timestamp, tag and message separated by spaces, ended with CRLF.
    localStringBuilder1.append(paramString1).append(" " + paramString2).append("\r\n");
    String str2 = getLogPath();
    try
    {
      // Any exception from the write is printed and swallowed, so log never throws from the file
      // step.
      FileWriterUtils.writeToFile(str2, logFileName + "_" + DateFormatter.formatNow("yyyy-MM-dd") + ".log", localStringBuilder1.toString(), true);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public static String getLogPath()
  {
    // logSuffix starts empty, so by default this is the storage root. With no mounted card it is
    // an empty string.
    return getStoragePath() + logSuffix;
  }

  public static String getStoragePath()
  {
    String str1 = "";
    try
    {
      if (DeviceInfo.isSdCardMounted())
        str1 = Environment.getExternalStorageDirectory().getAbsolutePath();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return str1;
  }

  public static void log(String paramString1, String paramString2, boolean paramBoolean)
  {
    Log.i(paramString1, paramString2);
    if (paramBoolean)
      writeLogToFile(paramString1, paramString2);
  }
}
