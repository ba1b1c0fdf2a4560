/*
 * Opens InvitationDetailActivity for the post of the tapped praise row, passing the post's id and
 * author uid. When the stored uid is "0" or null, it shows the login popup instead.
 */
package com.garretix.message;

import android.content.Intent;
import android.view.View;

import com.garretix.community.InvitationDetailActivity;
import com.garretix.util.LoginPopup;
import com.garretix.util.UserPrefs;

class PraiseMeItemClickListener implements View.OnClickListener {

	final PraiseMeAdapter adapter;
	private int position;

	public PraiseMeItemClickListener(PraiseMeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		if ("0".equals(UserPrefs.getUid(adapter.context)) || UserPrefs.getUid(adapter.context) == null) {
			LoginPopup.show(adapter.context);
		} else {
			if ("0".equals(UserPrefs.getUid(adapter.context)) || UserPrefs.getUid(adapter.context) == null) {
				LoginPopup.show(adapter.context);
			} else {
				Intent intent = new Intent();
				intent.setClass(adapter.context, InvitationDetailActivity.class);
				intent.putExtra("to_invitation_detail", "from_message_praise_me");
				// The position is resolved against adapter.praiseList at click time, so it must
				// still be in range if the list changed after binding.
				intent.putExtra("community_detail", adapter.praiseList.get(position).getPost_content().getPost_id());
				intent.putExtra("community_detail_uid", adapter.praiseList.get(position).getPost_content().getPost_uid());
				adapter.context.startActivity(intent);
			}
		}

	}

}
