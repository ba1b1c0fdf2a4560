package stubserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/** Rules only the backend stand-in has: resumable APK downloads and the two upload forms. */
public class BackendServerTest {
	private final String base = BackendServer.startForTests();

	@Test
	public void apkDownloadResumesFromRange() throws IOException {
		String url = base + "apk/101/com.example.game1.apk";
		HttpURLConnection full = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(200, full.getResponseCode());
		assertEquals(Files.APK_SIZE, full.getContentLengthLong());
		byte[] all = read(full.getInputStream());

		HttpURLConnection part = (HttpURLConnection) new URL(url).openConnection();
		part.setRequestProperty("Range", "bytes=1000-");
		assertEquals(206, part.getResponseCode());
		assertEquals("bytes 1000-" + (all.length - 1) + "/" + all.length, part.getHeaderField("Content-Range"));
		assertArrayEquals(Arrays.copyOfRange(all, 1000, all.length), read(part.getInputStream()));

		HttpURLConnection past = (HttpURLConnection) new URL(url).openConnection();
		past.setRequestProperty("Range", "bytes=" + all.length + "-");
		assertEquals(416, past.getResponseCode());
	}

	@Test
	public void uploadedFilesAreServedBack() throws IOException {
		byte[] image = { 1, 2, 3, 4, 5 };
		JsonObject qiniu = multipart(base, "file", image, "token", "t", "key", "forum/a.jpg");
		assertEquals("forum/a.jpg", qiniu.get("key").getAsString());
		assertTrue(qiniu.has("hash"));
		assertArrayEquals(image, read(new URL(base + "upload/forum/a.jpg").openStream()));

		JsonObject guest = multipart(base + "User/uploadAvatar", "avatar", image, "uid", "0");
		assertEquals("300010", guest.get("code").getAsString());
		JsonObject avatar = multipart(base + "User/uploadAvatar", "avatar", image, "uid", "1002");
		assertEquals("0", avatar.get("code").getAsString());
		assertArrayEquals(image, read(new URL(base + "avatar/000/000/10/02/128_128.jpg").openStream()));
	}

	private static JsonObject multipart(String url, String fileField, byte[] file, String... fields) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
		try (OutputStream o = c.getOutputStream()) {
			for (int i = 0; i < fields.length; i += 2)
				o.write(("--XyZ\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1] + "\r\n")
						.getBytes(StandardCharsets.UTF_8));
			o.write(("--XyZ\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\"a.jpg\"\r\n"
					+ "Content-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			o.write(file);
			o.write("\r\n--XyZ--\r\n".getBytes(StandardCharsets.UTF_8));
		}
		return JsonParser.parseString(new String(read(c.getInputStream()), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	private static byte[] read(InputStream in) throws IOException {
		try (InputStream i = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = i.read(buf)) > 0; )
				out.write(buf, 0, n);
			return out.toByteArray();
		}
	}
}
