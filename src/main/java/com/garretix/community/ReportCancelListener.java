/*
 * The first listener passed to the report dialog built in ReportClickListener; its onConfirm does
 * nothing, so that choice triggers no report.
 */
package com.garretix.community;

import com.garretix.widget.OnConfirmListener;

class ReportCancelListener implements OnConfirmListener {
    final ReportClickListener reportClickListener;

    ReportCancelListener(ReportClickListener reportClickListener) {
        this.reportClickListener = reportClickListener;
    }

    @Override
    public void onConfirm() {
        // 不做任何处理
    }
}
