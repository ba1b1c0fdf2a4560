/*
 * Opens the login screen from the popup's stored context, then dismisses the popup. It needs
 * LoginPopup's static appContext and popup to be set.
 */
package com.garretix.util;

import android.content.Intent;
import android.view.View;

import com.garretix.user.activities.LoginActivity;

class LoginClickListener
  implements View.OnClickListener
{
  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(LoginPopup.appContext, LoginActivity.class);
    LoginPopup.appContext.startActivity(localIntent);
    LoginPopup.popup.dismiss();
  }
}
