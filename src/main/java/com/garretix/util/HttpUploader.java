/*
 * Posts an avatar as a multipart form with the uid, a timestamp in seconds and a signature from
 * AliasEncoder.sha1, then passes the response text or the error message to an UploadCallback on
 * the calling thread. Also offers a reachability probe that opens a URL and reports whether an
 * input stream was obtained. Both make blocking network calls, which Android rejects on the main
 * thread.
 */
package com.garretix.util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HttpUploader {

	/**
	 * Thirty seconds in milliseconds, used with socketTimeout for the connect and read limits.
	 */
	private static int connectTimeout = 30 * 1000; // 连接超时时间

	private static int socketTimeout = 30 * 1000; // 响应超时时间

	public static void uploadAvatar(final Context context, String url, InputStream inputStream,
			String uid, final UploadCallback callback) {
		try {
			BasicHttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, connectTimeout);
			HttpConnectionParams.setSoTimeout(httpParams, socketTimeout);

			HttpClient client = new DefaultHttpClient(httpParams);

			// Browser-compatible mode with UTF-8 encodes part headers the way a browser form
			// would; the null boundary lets the library generate one.
			MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null,
					Charset.forName("UTF-8"));
			HttpPost httpPost = new HttpPost(url);

			// 设置header
			httpPost.setHeader("Connection", " Keep-Alive");
			// The token header is sent only when a token exists, and its value keeps a leading
			// space.
			if (UserPrefs.getToken(context) != null) {
				httpPost.setHeader("Tp-Authorize", " " + UserPrefs.getToken(context));
			}

			// The whole stream is buffered in memory so its length is known before sending; the
			// caller's stream is read to the end but not closed here.
			byte[] data = readFully(inputStream);
			ProgressStreamBody body = new ProgressStreamBody(new ByteArrayInputStream(data), "TETS" + ".JPG");
			// The stream is read in full, and its total byte count is used
			// as the content length.
			body.setContentLength(data.length);
			multipartEntity.addPart("avatar", body);
			multipartEntity.addPart("uid", new StringBody(uid));
			multipartEntity.addPart("timestamp",
					new StringBody(String.valueOf(System.currentTimeMillis() / 1000)));

			// 生成签名
			String sort = "timestamp=" + String.valueOf(System.currentTimeMillis() / 1000) + "&uid="
					+ uid + "@SIGNING_SECRET_PLACEHOLDER";
			// The signed string is "timestamp=<seconds>&uid=<uid>" followed by a fixed suffix, and
			// its hash is sent as the signature field.
			String signature = AliasEncoder.sha1(sort);
			multipartEntity.addPart("signature", new StringBody(signature));

			httpPost.setEntity(multipartEntity);
			HttpResponse response = client.execute(httpPost);

			response.getEntity();
			// Only a 200 status reaches the callback; any other status returns without calling it.
			if (response.getStatusLine().getStatusCode() == 200) {
				String jsonStr = EntityUtils.toString(response.getEntity());
				callback.onResult(jsonStr);
			}
		} catch (ClientProtocolException e) {
			// Protocol and I/O failures go to the same callback as a response body, carrying the
			// exception message, which may be null.
			callback.onResult(e.getMessage());
		} catch (IOException e) {
			callback.onResult(e.getMessage());
		}
	}

	/**
	 * True once the connection yields an input stream; any IOException, including one from an HTTP
	 * error status, gives false. The stream is closed before returning.
	 */
	public static boolean isUrlReachable(String imgUrl) {
		boolean isReacheable = false;
		InputStream is = null;
		try {
			URL url = new URL(imgUrl);
			URLConnection conn = url.openConnection();
			is = conn.getInputStream();
			if (is != null) {
				isReacheable = true;
			}
		} catch (IOException e) {

		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {

				}
			}
		}
		return isReacheable;
	}

	private static byte[] readFully(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Copies in 8 KB chunks until read returns -1.
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
