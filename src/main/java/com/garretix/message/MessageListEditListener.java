/*
 * Switches the message list between browse mode and edit mode. Entering edit mode shows the
 * select-all and delete controls, hides the bottom bar and turns off pull-to-refresh; leaving
 * undoes each step. MessageListHandler runs the same leaving steps after a delete, so a change to
 * one sequence must also be made in the other.
 */
package com.garretix.message;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Switches edit mode on or off, using the edit button text as the current state.
 */
class MessageListEditListener implements View.OnClickListener {

    final MessageListActivity activity;

    MessageListEditListener(final MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        // The text "编辑" means edit mode is off. Each branch sets the other label, so the next
        // click takes the other branch.
        if ("编辑".equals(activity.editButton.getText().toString())) {
            activity.selectAllButton.setVisibility(View.VISIBLE);
            activity.deleteButton.setVisibility(View.VISIBLE);
            activity.editModeIcon.setVisibility(View.VISIBLE);
            activity.bottomBar.setVisibility(View.GONE);
            activity.editButton.setText("取消");
            activity.applyItemAction(0);
            activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);

        }
        else {
            activity.selectAllButton.setVisibility(View.GONE);
            activity.deleteButton.setVisibility(View.GONE);
            activity.editModeIcon.setVisibility(View.GONE);
            activity.bottomBar.setVisibility(View.VISIBLE);
            activity.editButton.setText("编辑");
            activity.applyItemAction(1);
            activity.applyItemAction(3);
            activity.listView.setMode(PullToRefreshBase.Mode.BOTH);

        }
    }
}
