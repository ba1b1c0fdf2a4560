/*
 * Logs the user out when the dialog's onCancel fires. It posts a User/logout request for the
 * current uid with code 296, and UserInfoHandler handles the reply. It then keeps that uid in
 * logoutUid, stores "0" as the uid, redraws the menu as logged out and broadcasts messageGone to
 * hide the message badge.
 */
package com.garretix.widget;

import android.content.Intent;

import com.garretix.request.ActionRequest2;
import com.garretix.util.UserPrefs;

import org.apache.http.message.BasicNameValuePair;

class LogoutDialogListener implements OnCancelListener{
	
	final WidgetLeftMenuController menu;
	
	LogoutDialogListener(WidgetLeftMenuController menuController){
		this.menu = menuController;
	}

	@Override
	public void onCancel() {

		ActionRequest2 request= new ActionRequest2("User/logout", 296);
  	  	request.addParam(new BasicNameValuePair("uid", UserPrefs.getUid(menu.activity)));
  	  	request.onPrepared(menu.handler, null, 0, "post");
		
  		menu.logoutUid = UserPrefs.getUid(menu.activity);
  		// Storing "0" marks the user as logged out for every check against "0"; refreshUserState
  		// then hides the user views.
  		UserPrefs.setUid(menu.activity,"0");
		menu.refreshUserState();
		 Intent intent=new Intent("com.garretix.messageGone");
		 menu.activity.sendBroadcast(intent);
		
	}
	
}
