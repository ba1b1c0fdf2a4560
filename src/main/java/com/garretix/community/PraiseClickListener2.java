/*
 * Toggles praise for one post row on click. With a logged-in uid, it flips the item's praise
 * status and moves its count by one. It then updates the button's label and icon in place and
 * reports the new status through the adapter's praise listener. It writes to the adapter's own
 * list objects, so a later rebind of the row shows the same state. The button is changed directly;
 * the adapter is not asked to redraw.
 */
package com.garretix.community;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.util.UserPrefs;

class PraiseClickListener2 implements View.OnClickListener {

	final InvitationAdapter2 adapter;
	InvitationViewHolder holder;

	private int position;

	public PraiseClickListener2(InvitationAdapter2 adapter,
			InvitationViewHolder holder, int position) {
		super();
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// A uid of "0" or null counts as logged out: only a prompt is shown, and neither the item
		// nor the button changes.
		if ("0".equals(UserPrefs.getUid(adapter.context))|| UserPrefs.getUid(adapter.context) == null) {
			Toast.makeText(adapter.context, "请先登录...", Toast.LENGTH_SHORT).show();
		} else {
			if (adapter.invitations.get(position).isPraise_status()) {
				Drawable drawable_praise_status_0 = adapter.context
						.getResources().getDrawable(R.drawable.thumbup);
				// The count is kept as a string, so it is parsed, lowered by one and written back;
				// for example, "5" becomes "4". A non-numeric count makes parseInt throw before
				// any state changes.
				adapter.invitations.get(position).setPraise(
						String.valueOf(Integer.parseInt(adapter.invitations
								.get(position).getPraise()) - 1));
				holder.praiseButton.setText("赞("
						+ adapter.invitations.get(position).getPraise() + ")");
				drawable_praise_status_0.setBounds(0, 0,
						drawable_praise_status_0.getMinimumWidth(),
						drawable_praise_status_0.getMinimumHeight());
				holder.praiseButton.setCompoundDrawables(
						drawable_praise_status_0, null, null, null);
				adapter.invitations.get(position).setPraise_status(false);
				// The callback runs after the item and button already show the new state, and it
				// receives "0" for un-praise.
				if (adapter.praiseListener != null)
					adapter.praiseListener.onPraiseChanged(position, "0");
			} else {
				Drawable drawable_praise_status_1 = adapter.context
						.getResources().getDrawable(R.drawable.praise_selected);
				// Same string round trip, raised by one: "5" becomes "6".
				adapter.invitations.get(position).setPraise(
						String.valueOf(Integer.parseInt(adapter.invitations
								.get(position).getPraise()) + 1));
				holder.praiseButton.setText("赞("
						+ adapter.invitations.get(position).getPraise() + ")");
				// 这一步必须要做,否则不会显示.
				drawable_praise_status_1.setBounds(0, 0,
						drawable_praise_status_1.getMinimumWidth(),
						drawable_praise_status_1.getMinimumHeight());
				holder.praiseButton.setCompoundDrawables(
						drawable_praise_status_1, null, null, null);
				adapter.invitations.get(position).setPraise_status(true);
				if (adapter.praiseListener != null)
					adapter.praiseListener.onPraiseChanged(position, "1");
			}
		}
	}
}
