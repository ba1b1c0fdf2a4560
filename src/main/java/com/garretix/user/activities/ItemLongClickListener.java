package com.garretix.user.activities;

import android.view.View;
import android.widget.AdapterView;

import com.garretix.widget.CustomAlertDialog;

/**
 * Asks for confirmation before uncollecting. Returning true consumes the long press so no normal
 * click event follows it.
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyCollectController controller;

    ItemLongClickListener(MyCollectController controller1) {
        controller = controller1;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        CustomAlertDialog confirmationDialog = new CustomAlertDialog(controller.activity, true, new DialogCancelListener(this),
                new DialogConfirmListener(this, i), "温馨提示",
                null, "您确定要取消收藏么?", "取消",
                "确定");
        confirmationDialog.show();
        return true;
    }

}
