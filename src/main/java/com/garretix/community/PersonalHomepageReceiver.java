/*
 * Receives broadcasts for the homepage activity and acts on two actions. One reloads the first
 * page of 20 posts. The other calls resetState("follow"), updates visibility and reloads the
 * follow list.
 */
package com.garretix.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PersonalHomepageReceiver extends BroadcastReceiver {
    final PersonalHomepageActivity activity;

    PersonalHomepageReceiver(PersonalHomepageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The two checks are independent ifs. Because they compare against different action
        // strings, a single intent triggers at most one branch.
        if (intent != null && intent.getAction().equals("com.garretix.community.CommunityDetailActivity")) {
            activity.loadPosts(1, 20);
        }

        if (intent != null && intent.getAction().equals("com.garretix.community.searchAndAddFriends")) {
            activity.resetState("follow");
            activity.updateVisibility();
            activity.loadFollows();
        }

    }
}
