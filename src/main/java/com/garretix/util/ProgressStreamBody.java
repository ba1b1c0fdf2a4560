package com.garretix.util;

import java.io.InputStream;

public class ProgressStreamBody extends org.b.a.a.a.a.d {

    private long contentLength;

    public ProgressStreamBody(InputStream in, String mimeType) {
		super(in, mimeType);
	}

	@Override
	public long a() {
        return this.contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

}
