/*
 * Events a download thread reports: start, fractional progress, finish, failure.
 */
package com.garretix.pay;

interface DownloadCallback {
    void onDownloadStart();

    void onDownloadFinish();

    void onDownloadFail();

    void onProgress(float progress);
}
