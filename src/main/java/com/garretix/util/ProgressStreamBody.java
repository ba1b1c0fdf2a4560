/*
 * A multipart stream body whose reported length is whatever setContentLength last supplied, and 0
 * until it is called.
 */
package com.garretix.util;

import java.io.InputStream;

public class ProgressStreamBody extends org.apache.http.entity.mime.content.InputStreamBody {

    private long contentLength;

    public ProgressStreamBody(InputStream in, String mimeType) {
		super(in, mimeType);
	}

	@Override
	public long getContentLength() {
        return this.contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

}
