/*
 * Forwards the report dialog's second listener to the adapter's ReportCallback with the row
 * position. It relies on ReportClickListener having checked that reportListener was non-null
 * before building the dialog.
 */
package com.garretix.community;

import com.garretix.widget.OnCancelListener;

class ReportConfirmListener implements OnCancelListener {
    private final int position;
    final ReportClickListener owner;

    ReportConfirmListener(ReportClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onCancel() {
        // 触发举报回调
        this.owner.adapter.reportListener.onReport(position);
    }
}
