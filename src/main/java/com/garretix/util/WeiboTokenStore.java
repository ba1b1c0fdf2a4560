/*
 * Saves and restores a Weibo token's uid, access token and expiry time in one preferences file
 * under fixed keys. A null context gives null on load and no write on save. Missing keys load as
 * empty strings and 0.
 */
package com.garretix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.AuthToken;

public class WeiboTokenStore
{
  public static AuthToken loadToken(Context paramContext)
  {
    AuthToken localOauth2AccessToken;
    if (paramContext == null)
    {
      localOauth2AccessToken = null;
    }
    else
    {
      localOauth2AccessToken = new AuthToken();
      // Mode 32768 is Context.MODE_APPEND. Both methods use the same file name and mode, so they
      // share one store.
      SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("com_weibo_sdk_android", 32768);
      localOauth2AccessToken.setUid(localSharedPreferences.getString("uid", ""));
      localOauth2AccessToken.setToken(localSharedPreferences.getString("access_token", ""));
      localOauth2AccessToken.setExpiresTime(localSharedPreferences.getLong("expires_in", 0L));
    }
    return localOauth2AccessToken;
  }

  public static void saveToken(Context paramContext, AuthToken paramOauth2AccessToken)
  {
    if ((paramContext == null) || (paramOauth2AccessToken == null))
      return;
    SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("com_weibo_sdk_android", 32768).edit();
    localEditor.putString("uid", paramOauth2AccessToken.getUid());
    localEditor.putString("access_token", paramOauth2AccessToken.getToken());
    localEditor.putLong("expires_in", paramOauth2AccessToken.getExpiresTime());
    // commit writes synchronously, and its success result is ignored.
    localEditor.commit();
  }
}
