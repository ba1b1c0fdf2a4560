/*
 * Receives the row position of a post the user chose to report, passed in by
 * ReportConfirmListener.
 */
package com.garretix.community;

public interface ReportCallback {
    void onReport(int position);
}
