/*
 * Streams a URL's body into a file on a background thread and reports start, fractional progress,
 * finish or failure to a DownloadCallback. run() reads url, path and callback, so all three are
 * set before start(). An exception while connecting, reading or writing deletes the file at path
 * and reports failure instead of finish.
 */
package com.garretix.pay;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the plugin apk from url to path on its own thread, reporting to the callback; a failed
 * download deletes the partial file.
 */
class DismissClickListener extends Thread {
    private String url;
    private String path;
    private DownloadCallback callback;

    void setUrl(String url) {
        this.url = url;
    }

    void setPath(String path) {
        this.path = path;
    }

    void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public void run() {
        try {
            callback.onDownloadStart();
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // getContentLength gives -1 when the server sends no length, so progress is reported
            // only while total is positive.
            int total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(path);
            byte[] buffer = new byte[1024];
            int done = 0;
            int len;
            // Copies 1024-byte chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
                done += len;
                if (total > 0) {
                    // Progress is a fraction of the whole, e.g. 512 of 2048 bytes gives 0.25; the
                    // float cast keeps integer division from giving 0.
                    callback.onProgress(done / (float) total);
                }
            }
            out.close();
            in.close();
            conn.disconnect();
            callback.onDownloadFinish();
        } catch (Exception e) {
            e.printStackTrace();
            // Drops the partly written file, so a failed download leaves no truncated apk at path.
            new File(path).delete();
            callback.onDownloadFail();
        }
    }
}
