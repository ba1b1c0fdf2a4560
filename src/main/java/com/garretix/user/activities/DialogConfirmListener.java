/*
 * Runs the uncollect action once the user confirms in the long-press dialog. It needs a stored
 * uid, removes the game from the local list at once, and posts a Game/collectGame request with
 * type 0. The reply, code 321, makes MyCollectHandler redraw the list.
 */
package com.garretix.user.activities;

import android.text.TextUtils;
import android.widget.Toast;

import com.garretix.request.ServerTimeRequest;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.garretix.widget.OnCancelListener;

import org.apache.http.message.BasicNameValuePair;

class DialogConfirmListener implements OnCancelListener {
    final ItemLongClickListener parent;
    private final int position;

    DialogConfirmListener(ItemLongClickListener parent1, int i) {
        parent = parent1;
        position = i;
    }

    @Override
    public void onCancel() {
        if (TextUtils.isEmpty(UserPrefs.getUid(parent.controller.activity))) {
            Toast.makeText(parent.controller.activity, "只有登录后才可以进行取消收藏哦", Toast.LENGTH_SHORT).show();
            return;
        }

        parent.controller.loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(parent.controller.activity, null, "正在获取", false, true);
        ServerTimeRequest serverTimeHandler = new ServerTimeRequest("Game/collectGame", 321);
        // The list position is one ahead of the games index, so position 1 maps to games[0]; the
        // id is read before the entry is removed.
        parent.controller.currentGameId=parent.controller.games.get(position - 1).getId();
        parent.controller.games.remove(position - 1);
        serverTimeHandler.addParam(new BasicNameValuePair("game_id", parent.controller.currentGameId));
        serverTimeHandler.addParam(new BasicNameValuePair("type", "0"));
        serverTimeHandler.onPrepared(parent.controller.handler, null, 0,
                "post");
    }
}
