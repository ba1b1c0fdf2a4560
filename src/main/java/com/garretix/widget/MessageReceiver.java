/*
 * Keeps the left menu's message badge and user info in step with app broadcasts;
 * WidgetLeftMenuController registers it for four actions. messageNumber shows the badge on grid
 * cell 3, holding the pushed count plus the stored new-message count. messageGone hides the badge,
 * and refresh_score_gold requests user info again with code 294. refresh_center_count takes
 * messages that were read off the count. Each action is tested in its own if, so a broadcast runs
 * only the branch for its action.
 */
package com.garretix.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.request.PreferenceStore;
import com.garretix.util.UserPrefs;

class MessageReceiver extends BroadcastReceiver{

	final WidgetLeftMenuController menu;
	
	MessageReceiver(WidgetLeftMenuController menuController) {
		
		this.menu = menuController;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		int readCount;
		String uid;
		int count;
		if (intent != null && "com.garretix.messageNumber".equals(intent.getAction())) {

			// Only the child at index 3, the message-center cell, is touched; with fewer than four
			// children nothing changes.
			for (int i = 0; i < menu.menuGrid.getChildCount(); i++) {
				if (i == 3) {
					View view = menu.menuGrid.getChildAt(i);
					menu.messageCountView = (TextView) view.findViewById(R.id.item_counter);
					menu.messageCountView.setVisibility(View.VISIBLE);
					// The pushed count replaces the previous messageCount rather than adding to
					// it.
					menu.messageCount=intent.getIntExtra("messageNumber", 0);
					
			    	int count1=menu.messageCount+PreferenceStore.getInstance().getNewMessageCount(context, UserPrefs.getUid(context));
					
					// Example: 95 pushed plus 10 stored gives 105, shown as "99+".
					if(count1<100){
						menu.messageCountView.setText(count1+"");
					}else{
						menu.messageCountView.setText("99+");
					}
				}
			}
		}

		if (intent != null&& "com.garretix.messageGone".equals(intent.getAction())) {

			for (int i = 0; i < menu.menuGrid.getChildCount(); i++) {
				if (i == 3) {
					View view = menu.menuGrid.getChildAt(i);
					menu.messageCountView=(TextView) view.findViewById(R.id.item_counter);
					menu.messageCountView.setVisibility(View.GONE);
				}
			}
		}

		if (intent != null&& "com.garretix.refresh_score_gold".equals(intent.getAction())) {
			menu.requestData("User/getUserInfo",294);
		}
		
		if (intent != null&& "com.garretix.refresh_center_count".equals(intent.getAction())) {
			 readCount=intent.getIntExtra("read_center_count", 0);
			 uid=UserPrefs.getUid(context);
			 // For system messages the read count comes off the stored count; otherwise it comes
			 // off messageCount. In both cases count is the total after reading, e.g. 5 + 3 - 2 =
			 // 6.
			 if(intent.getBooleanExtra("read_center_count_for_sys", false)){
				 
				 count = menu.messageCount+PreferenceStore.getInstance().getNewMessageCount(context, uid)-readCount;
				 PreferenceStore.getInstance().setNewMessageCount(context, uid,PreferenceStore.getInstance().getNewMessageCount(context, uid)-readCount);
			 }else{
				 
		    	  count = menu.messageCount+PreferenceStore.getInstance().getNewMessageCount(context, uid)-readCount;
		    	  menu.messageCount=menu.messageCount-readCount;
			 }
			 
			// With no badge view cached, updateMessageCount looks up cell 3 and shows messageCount
			// + count, hiding the badge when count is 0 or less.
			if(menu.messageCountView==null){
				menu.updateMessageCount(count);
			}else{
				// A total of zero or below hides the badge.
				if (count<1) {
						menu.messageCountView.setVisibility(View.GONE);
				} else {
						menu.messageCountView.setVisibility(View.VISIBLE);
						menu.messageCountView.setText(String.valueOf(count));
				}
			 }

			}

	}
	
}
