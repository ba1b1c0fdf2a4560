/*
 * Static helpers shared across screens: a public list of open activities that finishActivities
 * closes, a launcher shortcut request sent once behind a preference flag, avatar path and URL
 * building, byte-size and download-count text, input checks, a click throttle, mention
 * highlighting and a login launch that expects a result. The only shared state is the activities
 * list and lastClickTime. createShortcut and startLoginForResult cast the context to Activity, so
 * they need an Activity context.
 */
package com.garretix.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.garretix.R;
import com.garretix.user.activities.LoginActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivityStack
{
  /**
   * Nothing in this class adds to the list. finishActivities only reads it and leaves the entries
   * in place.
   */
  public static List<Activity> activities = new ArrayList();
  private static ActivityStack instance = null;
  public static int TYPE_FIRST = 0;
  public static int TYPE_FOURTH = 3;
  public static int TYPE_SECOND = 1;
  public static int TYPE_THIRD = 2;
  /**
   * Holds the time in milliseconds of the last click that isWithinInterval let through. It starts
   * at 0.
   */
  private static long lastClickTime;

  private static double bytesToKilobytes(String paramString)
  {
    return parseDoubleSafe(paramString) / 1024.0D;
  }

  private static double bytesToMegabytes(String paramString)
  {
    return parseDoubleSafe(paramString) / 1048576.0D;
  }

  public static String buildAvatarUrl(Context paramContext, String paramString)
  {
    // The 1000 * Math.random() query value makes every URL differ, for example base +
    // 000/012/34/56/128_128.jpg?537.21...
    return UserPrefs.getAvatar(paramContext) + formatAvatarPath(paramString) + "?" + 1000.0D * Math.random();
  }

  public static void createShortcut(Context paramContext)
  {
    SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("silent.preferences", 0);
    // The flag lives in its own preferences file and is set to false after the broadcast, so later
    // calls do nothing.
    if (localSharedPreferences.getBoolean("FIRST_START", true))
    {
      Intent localIntent1 = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
      localIntent1.putExtra("android.intent.extra.shortcut.NAME", paramContext.getString(R.string.app_name));
      // Asks the launcher not to add a second shortcut with the same name.
      localIntent1.putExtra("duplicate", false);
      // A non-Activity context throws ClassCastException here. The component is the package name
      // joined to the activity's local class name.
      ComponentName localComponentName = new ComponentName(paramContext.getPackageName(), paramContext.getPackageName() + "." + ((Activity)paramContext).getLocalClassName());
      Intent localIntent2 = new Intent("android.intent.action.MAIN").setComponent(localComponentName);
      localIntent2.addCategory("android.intent.category.LAUNCHER");
      localIntent1.putExtra("android.intent.extra.shortcut.INTENT", localIntent2);
      localIntent1.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(paramContext, R.drawable.ic_launcher));
      paramContext.sendBroadcast(localIntent1);
      SharedPreferences.Editor localEditor = localSharedPreferences.edit();
      localEditor.putBoolean("FIRST_START", false);
      localEditor.commit();
    }
  }

  public static void finishActivities(Context paramContext)
  {
    // Null entries are skipped. finish does not remove entries, so the size stays fixed during the
    // loop.
    for (int i = 0; i < activities.size(); i++)
    {
      if (activities.get(i) != null)
        activities.get(i).finish();
    }
  }

  public static String formatAvatarPath(String paramString)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    // The pad count is 10 minus the id length. A null id gets ten zeros and then the text "null"
    // from append. An id longer than ten characters gets no padding.
    int i = 10;
    if (paramString != null)
      i = 10 - paramString.length();
    // left-pad the id with zeros to ten digits
    for (int j = 0; j < i; j++)
      localStringBuilder.append("0");
    localStringBuilder.append(paramString);
    // split into directory levels: xxx/xxx/xx/xx
    localStringBuilder.insert(8, "/");
    localStringBuilder.insert(6, "/");
    localStringBuilder.insert(3, "/");
    return localStringBuilder.toString() + "/128_128.jpg";
  }

  public static String formatDownloadCount(int paramInt)
  {
    String str;
    // Below 1000 gives fixed text, and negative counts fall here too. Counts from 1000 to 9999
    // floor to whole thousands, so 4321 gives 4000+. From 10000 up, count/1000 is split before its
    // last digit to give tens of thousands with one decimal, so 123456 becomes 123, then 12.3,
    // then the ten-thousand suffix.
    if (paramInt < 1000)
    {
      str = "低于1000人下载";
    }
    else if ((paramInt >= 1000) && (paramInt < 10000))
    {
      str = String.valueOf(paramInt / 1000 * 1000) + "+人下载";
    }
    else
    {
      String str2 = String.valueOf(paramInt / 1000);
      str = str2.substring(0, str2.length() - 1) + "." + str2.substring(str2.length() - 1, str2.length()) + "万人下载";
    }
    return str;
  }

  public static String formatKilobytes(String paramString)
  {
    // Divides by 1024 and rounds half-up to one decimal, so 1536 gives "1.5". Unparsable input
    // gives "0.0".
    return roundToOneDecimal(bytesToKilobytes(paramString)) + "";
  }

  /**
   * Divides by 1048576, so "1572864" gives "1.5".
   */
  public static String formatMegabytes(String paramString)
  {
    return roundToOneDecimal(bytesToMegabytes(paramString)) + "";
  }

  public static boolean isPhoneNumber(String paramString)
  {
    boolean bool = false;
    // Only the length is checked: any 11 characters pass, digits or not.
    if (!TextUtils.isEmpty(paramString))
    {
      int i = paramString.length();
      bool = false;
      if (i == 11)
        bool = true;
    }
    return bool;
  }

  public static boolean isValidUsername(String paramString)
  {
    // The range 一-龥 covers common CJK ideographs. With both anchors, find needs the whole string
    // to match, so an empty string fails and null throws.
    return Pattern.compile("^[一-龥A-Za-z0-9_]+$").matcher(paramString).find();
  }

  /**
   * Returns true if less than paramLong ms have passed since the last accepted call. Only a false
   * result resets the timestamp, so rapid repeats are measured from the first accepted click, not
   * the latest one.
   */
  public static boolean isWithinInterval(long paramLong)
  {
    boolean bool;
    long l = System.currentTimeMillis();
    if (l - lastClickTime < paramLong)
    {
      bool = true;
    }
    else
    {
      lastClickTime = l;
      bool = false;
    }
    return bool;
  }

  /**
   * Double.parseDouble throws NullPointerException on null, and that is caught below too, so null
   * also gives 0.
   */
  public static double parseDoubleSafe(String paramString)
  {
    try
    {
      return Double.parseDouble(paramString);
    }
    catch (Exception localException)
    {
      // unparsable input counts as zero
    }
    return 0.0D;
  }

  private static double roundToOneDecimal(double paramDouble)
  {
    // Rounding mode 4 is BigDecimal.ROUND_HALF_UP at scale 1, so 2.25 becomes 2.3.
    return new BigDecimal(paramDouble).setScale(1, 4).doubleValue();
  }

  public static SpannableStringBuilder highlightMentions(Context paramContext, String paramString)
  {
    SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(paramString);
    // A mention is @ followed by 2 to 20 CJK ideographs, Latin letters, digits, '-' or '_', and it
    // must end in a space, which the colored span includes. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
    Matcher localMatcher = Pattern.compile("@[一-龥a-zA-Z0-9-_]{2,20} ").matcher(paramString);
    while (localMatcher.find())
      localSpannableStringBuilder.setSpan(new ForegroundColorSpan(paramContext.getResources().getColor(R.color.green_color)), localMatcher.start(), localMatcher.end(), 33);
    return localSpannableStringBuilder;
  }

  public static void startLoginForResult(Context paramContext, int paramInt)
  {
    // The request code comes back in the calling activity's onActivityResult. A non-Activity
    // context throws on the cast.
    Intent localIntent = new Intent();
    localIntent.setClass(paramContext, LoginActivity.class);
    ((Activity)paramContext).startActivityForResult(localIntent, paramInt);
  }
}
