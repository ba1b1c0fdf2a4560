/*
 * Handles quick registration from the login popup. If the device reports a phone number, it logs
 * the event to two analytics agents and posts a fast-register request with that number as both
 * mobile and nickname, passing the popup's handler and code 801. Otherwise it opens the login
 * screen. The popup is dismissed either way, and the whole method depends on LoginPopup's static
 * fields having been set.
 */
package com.garretix.util;

import android.content.Intent;
import android.view.View;

import com.garretix.request.UserRegisterRequest;
import com.garretix.user.activities.LoginActivity;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

class FastRegisterClickListener
  implements View.OnClickListener
{
  @Override
  public void onClick(View paramView)
  {
    LoginPopup.phoneNumber = DeviceInfo.getPhoneNumber(LoginPopup.appContext);
    if ((LoginPopup.phoneNumber != null) && (!"".equals(LoginPopup.phoneNumber)))
    {
      com.statistics.agent.StatisticsAgent.onEvent(LoginPopup.appContext, "HasteReg");
      com.umeng.analytics.MobclickAgent.onEvent(LoginPopup.appContext, "HasteReg");
      // strip the "+86" country prefix, keeping the 11-digit number
      if (LoginPopup.phoneNumber.contains("+86"))
        LoginPopup.phoneNumber = LoginPopup.phoneNumber.substring(3, 14);
      // After stripping, "+8613812345678" becomes "13812345678", and that value fills both request
      // fields.
      UserRegisterRequest localUserRegisterRequest = new UserRegisterRequest("User/fastRegister");
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(new BasicNameValuePair("mobile", LoginPopup.phoneNumber));
      localArrayList.add(new BasicNameValuePair("nickname", LoginPopup.phoneNumber));
      localUserRegisterRequest.onPrepared(LoginPopup.handler, localArrayList, 801, "post");
    }
    else
    {
      Intent localIntent = new Intent(LoginPopup.appContext, LoginActivity.class);
      localIntent.putExtra("tag", "0");
      LoginPopup.appContext.startActivity(localIntent);
    }
    LoginPopup.popup.dismiss();
  }
}
