/*
 * Applies server replies to the left menu, chosen by message.what. Code 289 follows a login or
 * refreshUserState: it stores the user info, fills gold, nickname and score, reloads the avatar
 * and broadcasts login to the tabs. Code 294 follows refresh_score_gold and does the same without
 * the avatar or broadcast. Code 296 is the logout reply. Other codes change nothing here.
 */
package com.garretix.widget;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.activitis.BaseApplication;
import com.garretix.gamespays.activitis.PayRequests;
import com.garretix.pojo.GetUserInfo;
import com.garretix.util.ActivityStack;
import com.garretix.util.UserPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;

class UserInfoHandler extends Handler{
	
	final WidgetLeftMenuController menu;
	
	UserInfoHandler(WidgetLeftMenuController menuController){
		
		this.menu = menuController;
	}

	@Override
	public void handleMessage(Message message) {

		 switch (message.what){

	    case 289:
		    	  menu.userInfo = (GetUserInfo) message.obj;
		    	  menu.goldView.setText("友币:"+ menu.userInfo.getGold());
		    	  menu.nicknameView.setText( menu.userInfo.getNickname());
		    	  // Example: a score of "1234567" shows as 1,234,567. A non-numeric score makes
		    	  // parseInt throw NumberFormatException.
		    	  DecimalFormat df=new DecimalFormat(",###");
		    	  menu.scoreView.setText("友分:"+df.format(Integer.parseInt( menu.userInfo.getScore())));
		    	  // The random query makes each avatar URL different, so the image loader fetches
		    	  // the image again instead of using a cached copy.
		    	  ImageLoader.getInstance().displayImage(UserPrefs.getAvatar(menu.activity)+ ActivityStack.formatAvatarPath(UserPrefs.getUid(menu.activity))+"?"+Math.random()*1000,menu.photoView, BaseApplication.userInfoPhoto);
		    	  menu.sendLoginBroadcast();
		    	  break;
	    case 294:
		    	  menu.userInfo = (GetUserInfo) message.obj;
		    	  menu.goldView.setText("友币:"+menu.userInfo.getGold());
		    	  menu.nicknameView.setText(menu.userInfo.getNickname());
		    	  df=new DecimalFormat(",###");
		    	  menu.scoreView.setText("友分:"+df.format(Integer.parseInt(menu.userInfo.getScore())));
		    	  break;
	    // Logout reply: it also removes the push alias of the uid that was logged out.
	    // LogoutDialogListener sets the stored uid to "0" right after sending, so it keeps that uid
	    // in logoutUid first.
	    case 296:
	    	  PayRequests.sendExchangeRequest(menu.activity,menu.handler,UserPrefs.getIdentify(menu.activity), 293);
	    	  
	    	  new RemoveAliasTask(menu,menu.logoutUid).execute();
		    	  
		    	  Toast.makeText(menu.activity, "您已退出登录！", Toast.LENGTH_SHORT).show();
		    	  menu.sendLogoutBroadcast();
		    	  break;
	   	}		
	}

}
