/*
 * Opens the post detail screen for one row. It passes a fixed origin marker plus the post's id and
 * uid, read from the adapter's list at click time. The adapter attaches it to the row body, the
 * comment button and the more-replies link.
 */
package com.garretix.community;

import android.content.Intent;
import android.view.View;

class DetailClickListener2 implements View.OnClickListener {

	final InvitationAdapter2 adapter;
	private int position;

	public DetailClickListener2(InvitationAdapter2 adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, InvitationDetailActivity.class);
		intent.putExtra("to_invitation_detail", "from_person_invitation");
		intent.putExtra("community_detail", adapter.invitations
				.get(position).getId());
		intent.putExtra("community_detail_uid", adapter.invitations
				.get(position).getUid());
		adapter.context.startActivity(intent);
	}

}
