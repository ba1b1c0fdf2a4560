/*
 * Copies one post's text to the system clipboard from the long-press popup menu. The post is
 * picked by a row position fixed when InvitationAdapter.showPopupMenu builds the listener, and the
 * adapter's current popup is dismissed after both outcomes.
 */
package com.garretix.community;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.garretix.pojo.InvitationInfo;

class CopyContentClickListener implements View.OnClickListener {
    private final int position;
    final InvitationAdapter adapter;

    CopyContentClickListener(InvitationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 检查内容是否为空并执行复制或显示错误
        if (!"".equals(adapter.invitations.get(position).getContent())
                && adapter.invitations.get(position).getContent() != null) {
            // This branch runs only for content that is neither null nor empty. Calling equals on
            // the literal returns false for null, so the first check cannot throw.
            ClipboardManager clipboardManager = (ClipboardManager) adapter.context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(adapter.invitations.get(position).getContent());
            Toast.makeText(adapter.context, "复制成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(adapter.context, "无法复制空内容的帖子", Toast.LENGTH_SHORT).show();
        }

        // 关闭弹出菜单
        adapter.popupWindow.dismiss();
    }
}
