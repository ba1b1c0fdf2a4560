/*
 * Handles the result of PathUtils.confirmDelete. Completion reloads the download tab before
 * refreshCounts so the counts use the fresh list, then mode 3 resumes row listeners with edit mode
 * still on; an error only calls onEmpty.
 */
package com.garretix.hall.downloadView;

import com.garretix.download.DownloadListener2;

class DownloadStateListener implements DownloadListener2 {
    final DownloadController controller;

    DownloadStateListener(DownloadController controller) {
        this.controller = controller;
    }

    @Override
    public void onComplete() {
        controller.initDownloadTab(controller.downloadTab);
        controller.callback.onEmpty();
        controller.refreshCounts();
        controller.onModeChanged(3);
    }

    @Override
    public void onError() {
        controller.callback.onEmpty();
    }
}
