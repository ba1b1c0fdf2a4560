/*
 * Finishes a tap on a left-menu grid item. When the short scale animation starts, the item turns
 * green. When it ends, the background goes back to white and the tap is acted on. itemPosition
 * picks the screen to open, in the order of menuTitles in WidgetLeftMenuController. Positions 2
 * (game management) and 6 (about us) open for anyone; the others need a logged-in uid, anything
 * but "0", and otherwise open the login screen through openLogin. Each screen that opens is first
 * recorded as a named event with both analytics agents.
 */
package com.garretix.widget;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.garretix.R;
import com.garretix.hall.downloadView.MyGameActivity;
import com.garretix.market.MyGoodsActivity;
import com.garretix.market.RechargeNowActivity;
import com.garretix.message.MessageCenterActivity;
import com.garretix.task.TaskForGameActivity;
import com.garretix.user.activities.ModifyPasswordActivity;
import com.garretix.user.activities.MyCollectActivity;
import com.garretix.usercenter.AboutActivity;
import com.garretix.usercenter.MyCardListActivity;
import com.garretix.util.UserPrefs;
import com.umeng.analytics.MobclickAgent;

class MenuItemAnimationListener implements AnimationListener {

	final WidgetLeftMenuController menu;
	/**
	 * The tapped grid cell; its background changes at the start and end of the animation.
	 */
	private final View view;
	/**
	 * Grid position, 0 to 8. Any other value matches no case, so the tap only resets the colour.
	 */
	private final int itemPosition;
	
	MenuItemAnimationListener(
			WidgetLeftMenuController menuController, View view, int itemPosition) {
		this.menu = menuController;
		this.view = view;
		this.itemPosition = itemPosition;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Puts back the white background that onAnimationStart replaced, before leaving for
		// another screen.
		view.setBackgroundColor(menu.activity.getResources().getColor(R.color.white_bg));
		// Read once per tap; "0" means no user is logged in.
		String uid = UserPrefs.getUid(menu.activity);
		Intent intent;
		switch (itemPosition) {
		
		case 0:
			if (!"0".equals(uid)) {
				com.statistics.agent.StatisticsAgent.onEvent(menu.activity, "LeftCard");
				MobclickAgent.onEvent(menu.activity, "LeftCard");
				intent = new Intent(menu.activity, MyCardListActivity.class);
				menu.activity.startActivity(intent);
			} else {
				menu.openLogin();
			}
			break;
			
		case 1:
			if (!("0").equals(uid)) {
				com.statistics.agent.StatisticsAgent.onEvent(menu.activity, "LeftGiftBag");
				MobclickAgent.onEvent(menu.activity, "LeftGiftBag");
				Intent intent1=new Intent();
				intent1.setClass(menu.activity, MyGoodsActivity.class);
				// Passes the same title as menuTitles[1] under the key my_good_from_menu.
				intent1.putExtra("my_good_from_menu", "我的礼包");
				menu.activity.startActivity(intent1);
			} else {
				menu.openLogin();
			}
			break;
			
		// Game management opens without a login check.
		case 2:
			com.statistics.agent.StatisticsAgent.onEvent(menu.activity, "GameManage");
			MobclickAgent.onEvent(menu.activity, "GameManage");
			Intent intent2=new Intent();
			intent2.setClass(menu.activity, MyGameActivity.class);
			menu.activity.startActivity(intent2);
			
			break;
			
		case 3:
			if (!("0").equals(uid)) {
				com.statistics.agent.StatisticsAgent.onEvent(menu.activity, "LeftSystemMessage");
				MobclickAgent.onEvent(menu.activity, "LeftSystemMessage");
				intent = new Intent(menu.activity, MessageCenterActivity.class);
				// messageCount is the count from the last messageNumber broadcast, lowered by
				// refresh_center_count for non-system reads.
				intent.putExtra("left_message_system_count", menu.messageCount);
				menu.activity.startActivity(intent);
			} else {
				menu.openLogin();
			}
			break;
			
		case 4:
			if (!("0").equals(uid)) {
				com.statistics.agent.StatisticsAgent.onEvent(menu.activity, "LeftMyTask");
				MobclickAgent.onEvent(menu.activity, "LeftMyTask");
				intent = new Intent(menu.activity, TaskForGameActivity.class);
				intent.putExtra("type", "1");
				menu.activity.startActivity(intent);
			} else {
				menu.openLogin();
			}
			break;
			
		case 5:
			if (!("0").equals(uid)) {
				com.statistics.agent.StatisticsAgent.onEvent(menu.activity, "LeftModifyPW");
				MobclickAgent.onEvent(menu.activity, "LeftModifyPW");
				Intent intent5=new Intent();
				intent5.setClass(menu.activity, ModifyPasswordActivity.class);
				menu.activity.startActivity(intent5);
			} else {
				menu.openLogin();
			}	
			break;
			
		// About us opens without a login check.
		case 6:
			com.statistics.agent.StatisticsAgent.onEvent(menu.activity, "LeftAboutUs");
			MobclickAgent.onEvent(menu.activity, "LeftAboutUs");
			Intent intent6=new Intent();
			intent6.setClass(menu.activity, AboutActivity.class);
			menu.activity.startActivity(intent6);
			
			break;
			
		case 7:
			if (!("0").equals(uid)) {
				com.statistics.agent.StatisticsAgent.onEvent(menu.activity, "LeftCharge");
				MobclickAgent.onEvent(menu.activity, "LeftCharge");
				Intent intent7=new Intent();
				intent7.setClass(menu.activity, RechargeNowActivity.class);
				menu.activity.startActivity(intent7);
			} else {
				menu.openLogin();
			}	
			break;
			
		case 8:
			if (!("0").equals(uid)) {
				com.statistics.agent.StatisticsAgent.onEvent(menu.activity, "LeftCollection");
				MobclickAgent.onEvent(menu.activity, "LeftCollection");
				intent = new Intent(menu.activity, MyCollectActivity.class);
				menu.activity.startActivity(intent);
			} else {
				menu.openLogin();
			}
			break;
		}		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {		
		// Green highlight for the 30 ms the animation lasts, as set in startItemAnimation.
		view.setBackgroundColor(0xFF00FF00);
	}
}
