/*
 * Handles the popup's report button. When the uid is neither "0" nor null, it shows a confirmation
 * dialog wired to ReportCancelListener and ReportConfirmListener; otherwise it calls
 * LoginPopup.show. The popup window is dismissed in every case.
 */
package com.garretix.community;

import android.view.View;

import com.garretix.util.LoginPopup;
import com.garretix.util.UserPrefs;
import com.garretix.widget.CustomAlertDialog;

class ReportClickListener implements View.OnClickListener {
    private final int position;
    final InvitationAdapter adapter;

    ReportClickListener(InvitationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 检查用户登录状态并执行举报操作
        if (!"0".equals(UserPrefs.getUid(this.adapter.context))
                && UserPrefs.getUid(this.adapter.context) != null) {

            // 显示举报确认对话框
            if (this.adapter.reportListener != null) {
                // The dialog appears only while reportListener is set, which keeps
                // ReportConfirmListener from calling a null callback.
                new CustomAlertDialog(this.adapter.context, true,
                        new ReportCancelListener(this),
                        new ReportConfirmListener(this, position),
                        "温馨提示", null, "是否确认举报？", "取消", "确定").show();
            }
        } else {
            LoginPopup.show(this.adapter.context);
        }

        // 关闭弹出菜单
        this.adapter.popupWindow.dismiss();
    }
}
