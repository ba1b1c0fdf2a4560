/*
 * Opens a home page when the menu's photo is tapped. With no user logged in (uid "0") it opens the
 * logged-out page; otherwise it opens PersonalHomepageActivity with the uid under
 * send_invitation_user_id.
 */
package com.garretix.widget;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.garretix.community.PersonalHomepageActivity;
import com.garretix.user.activities.UnLoginPersonalHomePageActivity;
import com.garretix.util.UserPrefs;

class PersonalHomeClickListener implements OnClickListener{
	
	final WidgetLeftMenuController menu;
	
	PersonalHomeClickListener(WidgetLeftMenuController menuController){
		this.menu = menuController;
	}

	@Override
	public void onClick(View view) {
		
		String uid = UserPrefs.getUid(menu.activity);
		if("0".equals(uid)){
			Intent intent = new Intent(menu.activity,UnLoginPersonalHomePageActivity.class);
			menu.activity.startActivity(intent);
		}else{
			Intent intent = new Intent(menu.activity,PersonalHomepageActivity.class);
			intent.putExtra("send_invitation_user_id", uid);
			menu.activity.startActivity(intent);
		}
		
		
		
	}
	
}
