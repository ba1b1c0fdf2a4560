/*
 * Shortens text for display. One method removes markup and cuts to a given length, and the other
 * two cut names longer than 12 or 8 characters. All three turn null into an empty string.
 */
package com.garretix.util;

public class StringUtils
{
  public static String stripHtmlAndTruncate(String paramString, int paramInt)
  {
    String str1;
    if ((paramString != null) && (!paramString.trim().equals("")))
    {
      // Removes tags like <b>, then any leftover '(', '/', '>', ')' or '<'. The first pattern only
      // matches entities that follow a literal "//". A cut adds six dots, so "abcdef" with limit 3
      // gives "abc......".
      str1 = paramString.replaceAll("//&[a-zA-Z]{1,10};", "").replaceAll("<[^>]*>", "").replaceAll("[(/>)<]", "");
      if (str1.length() > paramInt)
        str1 = str1.substring(0, paramInt) + "......";
    }
    else
    {
      str1 = "";
    }
    return str1;
  }

  public static String truncateLongName(String paramString)
  {
    if (paramString != null)
    {
      if (paramString.length() > 12)
      {
        StringBuffer localStringBuffer2 = new StringBuffer(paramString);
        // Names of 13 or more characters keep their first 11 plus "...". Exactly 12 passes
        // unchanged.
        paramString = localStringBuffer2.substring(0, 11).toString() + "...";
      }
    }
    else
    {
      paramString = "";
    }
    return paramString;
  }

  public static String truncateName(String paramString)
  {
    if (paramString != null)
    {
      if (paramString.length() > 8)
      {
        StringBuffer localStringBuffer = new StringBuffer(paramString);
        // Names of 9 or more characters keep their first 7 plus "...", so an 8-character name
        // stays as it is.
        paramString = localStringBuffer.substring(0, 7).toString() + "...";
      }
    }
    else
    {
      paramString = "";
    }
    return paramString;
  }
}
