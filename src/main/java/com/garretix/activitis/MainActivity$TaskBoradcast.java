/*
 * Turns the app's internal broadcasts into changes on the owning MainActivity. Depending on the
 * action, it switches tabs, toggles the static left or right sliding menus, shows or hides the
 * message dot, refreshes the drawer's user state, or opens login. Each action is tested by its own
 * independent if. The branches read MainActivity's static drawer fields, so they rely on
 * MainActivity.initMenu having built them first.
 */
package com.garretix.activitis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garretix.request.PreferenceStore;
import com.garretix.user.activities.LoginActivity;
import com.garretix.util.UserPrefs;

public class MainActivity$TaskBoradcast extends BroadcastReceiver {

	final MainActivity activity;

	public MainActivity$TaskBoradcast(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			if ("com.garretix.market.TAB_MarketActivity".equals(intent.getAction())) {
				this.activity.switchTab(4);
				MainActivity.left_side_drawer.showContent();
			}

			if ("com.garretix.TAB_HALLActivity".equals(intent.getAction())) {
				this.activity.switchTab(0);
			}

			if ("com.garretix.user.activities.RegisterActivity".equals(intent.getAction())) {
				MainActivity.mLeftDrawerView.refreshUserState();
				// Only on a first login are the coordinates saved by onLocationChanged passed on,
				// longitude first, to fetch a default user.
				if (PreferenceStore.getInstance().isFirstLogin(activity.context)) {
					activity.fetchDefaultUser(PreferenceStore.getInstance().getFirstLoginLongitude(activity.context),
							PreferenceStore.getInstance().getFirstLoginLatitude(activity.context));
				}
			}

			if ("com.garretix.commmunity_clear_point".equals(intent.getAction())) {
				this.activity.messageDot.setVisibility(View.GONE);
			}

			if ("com.garretix.commmunity_point".equals(intent.getAction())) {
				String uid = UserPrefs.getUid(this.activity.context);
				// The dot is only shown here, when the stored count is positive; it is never
				// hidden in this branch, only by the clear action above.
				if (PreferenceStore.getInstance().getNewMessageCount(this.activity.context, uid) > 0) {
					this.activity.messageDot.setVisibility(View.VISIBLE);
				}
			}

			if ("com.garretix.forcelogout".equals(intent.getAction())) {
				if (MainActivity.mLeftDrawerView != null) {
					MainActivity.mLeftDrawerView.refreshUserState();
					MainActivity.mLeftDrawerView.sendLogoutBroadcast();
				}
			}

			if ("com.garretix.openSideMenu".equals(intent.getAction())) {
				// Any other extra value, including none at all, falls to the right-menu branch.
				if ("left".equals(intent.getStringExtra("left"))) {
					if (MainActivity.left_side_drawer != null) {
						if (MainActivity.left_side_drawer.isMenuShowing()) {
							MainActivity.left_side_drawer.showContent();
						} else {
							MainActivity.left_side_drawer.showMenu();
						}
					}
				} else {
					String uid = UserPrefs.getUid(this.activity);
					// A uid of "0" is treated as logged out and opens the login screen instead of
					// the right menu.
					if ("0".equals(uid)) {
						Intent loginIntent = new Intent(this.activity, LoginActivity.class);
						this.activity.startActivity(loginIntent);
					} else {
						if (MainActivity.rightSideMenu.isMenuShowing()) {
							MainActivity.rightSideMenu.showContent();
						} else {
							MainActivity.rightSideMenu.showMenu();
							this.activity.requestNotification();
						}
					}
				}
			}
		}
	}
}
