/*
 * Computes an uppercase hexadecimal SHA-1 digest of a string, with bytesToHex turning each digest
 * byte into two hex digits.
 */
package com.garretix.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AliasEncoder
{
  public static String bytesToHex(byte[] paramArrayOfByte)
  {
    if (paramArrayOfByte != null)
    {
      StringBuilder localStringBuilder = new StringBuilder(2 * paramArrayOfByte.length);
      for (int i = 0; i < paramArrayOfByte.length; i++)
      {
        // Masking with 0xFF maps negative bytes to 0–255, and single digits get a leading zero, so
        // -1 becomes "ff" and 10 becomes "0a".
        String str = Integer.toString(0xFF & paramArrayOfByte[i], 16);
        if (str.length() == 1)
          str = "0" + str;
        localStringBuilder.append(str);
      }
      return localStringBuilder.toString();
    }
    return null;
  }

  public static String sha1(String paramString)
  {
    String localObject;
    try
    {
      MessageDigest localMessageDigest = MessageDigest.getInstance("SHA-1");
      // getBytes uses the platform default charset. The 20-byte digest gives 40 hex characters.
      localMessageDigest.update(paramString.getBytes());
      localObject = bytesToHex(localMessageDigest.digest()).toUpperCase();
    }
    catch (NoSuchAlgorithmException localNoSuchAlgorithmException)
    {
      localNoSuchAlgorithmException.printStackTrace();
      localObject = "";
    }
    return localObject;
  }
}
