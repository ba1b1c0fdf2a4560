/*
 * Opens a card screen when a grid item is tapped. The last item opens MyCardsActivity, and any
 * other item opens MyCardsInfoActivity with that card's id.
 */
package com.garretix.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garretix.pojo.MyCardInfo;

class MyCardListItemClickListener implements AdapterView.OnItemClickListener {
final MyCardListActivity activity;

MyCardListItemClickListener(final MyCardListActivity aty) {
activity = aty;
}

@Override
public void onItemClick(final AdapterView<?> parent, final View view,
final int position, final long id) {
// size - position == 1 only for the last position: with 5 cards, position 4 gives 1 and opens
// MyCardsActivity.
if (activity.cards.size() - position == 1) {
Intent intent = new Intent();
intent.setClass(activity.context, MyCardsActivity.class);
activity.context.startActivity(intent);
} else {
Intent intent = new Intent(activity,MyCardsInfoActivity.class);
intent.putExtra("cardId",activity.cards.get(position).getId());
// cardImageInfo is only set by the 291 reply; until it arrives no image is passed.
if (activity.cardImageInfo != null) {
intent.putExtra("image",activity.cardImageInfo.getImage());
}
activity.startActivity(intent);
}
}
}
