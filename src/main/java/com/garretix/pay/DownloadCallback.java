/*
 * Listener for a download's start, finish and progress as a fraction of its known length.
 */
package com.garretix.pay;

interface DownloadCallback {
    void onDownloadStart();

    void onDownloadFinish();

    void onProgress(float progress);
}
