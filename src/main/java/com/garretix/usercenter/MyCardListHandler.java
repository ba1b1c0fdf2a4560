/*
 * Applies replies for MyCardListActivity. Every message first dismisses the loading dialog and
 * ends the grid's refresh animation, and then its what code picks the change. Card replies install
 * the list or append to it, code 291 stores the card image info that the adapter and the item
 * click listener read, and the other codes show toasts or the login popup.
 */
package com.garretix.usercenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.pojo.CardImageInfo;
import com.garretix.pojo.MyCardInfo;
import com.garretix.util.DialogUtils;
import com.garretix.util.LoginPopup;

import java.util.List;

class MyCardListHandler extends Handler {
final MyCardListActivity activity;

MyCardListHandler(final MyCardListActivity parent) {
activity = parent;
}

@Override
public void handleMessage(final Message msg) {
DialogUtils.dismissDialog(activity.loadingDialog);
if (activity.cardGrid != null) {
activity.cardGrid.onRefreshComplete();
}
switch (msg.what) {
case 0:
// On no network, setCards(null) runs and a fresh adapter is set on the grid before the toast.
activity.setCards(null);
activity.cardAdapter = new MyCardListAdapter(activity);
activity.cardGrid.setAdapter(activity.cardAdapter);
Toast.makeText(
activity.context,
activity.getString(R.string.nonetwork),
Toast.LENGTH_LONG).show();
break;

case 20:

Toast.makeText(
activity.context,
activity.getString(R.string.nomorecards),
Toast.LENGTH_LONG).show();
break;

case 289:
if (activity.cardGrid != null) {
// While no adapter exists, the reply replaces the list and a new adapter is created. Once an
// adapter exists, the reply is appended and the adapter is notified so the grid redraws.
if (activity.cardAdapter == null) {
activity.setCards((List<MyCardInfo>) msg.obj);
activity.cardAdapter = new MyCardListAdapter(activity);
activity.cardGrid.setAdapter(activity.cardAdapter);
} else {
activity.appendCards((List<MyCardInfo>) msg.obj);
activity.cardAdapter.notifyDataSetChanged();
}
activity.cardGrid.onRefreshComplete();
}
break;

case 25:
LoginPopup.show(activity.context);
break;

case 291:
activity.cardImageInfo = (CardImageInfo) msg.obj;
activity.emptyText.setText(activity.cardImageInfo.getNotice());
break;

default:
Toast.makeText(activity.context, msg.obj.toString(),
Toast.LENGTH_LONG).show();
}
}
}
