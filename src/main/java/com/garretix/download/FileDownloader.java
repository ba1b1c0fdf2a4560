/*
 * Splits one HTTP download across a fixed number of DownloadThread workers and reports progress to
 * a DownloadStateListener. The constructor sends a GET request to learn the file length, takes the
 * target file name from the URL and sets a per-thread block size. download() then starts the
 * workers and polls them until they are done. Workers add their bytes through addDownloaded, the
 * shared counter that download() reads for progress. pause, resume and cancel act on the threads
 * array that download() fills; before that every entry is null, so they reach no thread.
 */
package com.garretix.download;

import android.content.Context;

import com.garretix.util.LogUtils;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileDownloader {
	private Context context;
	private String url; // 下载地址
	private long lastProgress;
	private long downloaded = 0; // 已经下载好的大小
	private int totalSize = 0; // 原始文件长度

	private String fileName;
	private DownloadThread[] threads; // 根据线程数设置下载线程池
	private File targetFile; // 保存的文件
	private long blockSize; // 每条线程下载的大小
	private DownloadStateListener progressListener;

	public boolean paused;
	private int[] threadStatus;

	/**
	 * Any failure is caught here and passed to log, including a bad URL, a non-200 reply or a
	 * non-positive length. In that case targetFile stays null and totalSize stays at or below 0,
	 * which callers can see through getContentLength().
	 */
	public FileDownloader(Context context, String fileName, String downloadUrl, File saveDir, int threadNum) {
		try {
			this.context = context;
			this.url = downloadUrl;
			this.fileName = fileName;
			URL targetUrl = new URL(url);
			if (!saveDir.exists()) {
				saveDir.mkdirs();
			}
			threads = new DownloadThread[threadNum];
			threadStatus = new int[threadNum];
			HttpURLConnection conn = (HttpURLConnection) targetUrl.openConnection();
			conn.setConnectTimeout(20000);
			conn.setRequestMethod("GET");
			conn.setRequestProperty(
					"Accept",
					"image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument,"
					+ " application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel,"
					+ " application/vnd.ms-powerpoint, application/msword, */*");
			conn.setRequestProperty("Accept-Language", "zh-CN");
			conn.setRequestProperty("Referer", downloadUrl);
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("User-Agent",
					"Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727;"
					+ " .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.connect();

			logResponseHeaders(conn);
			if (conn.getResponseCode() == 200) {
				this.totalSize = conn.getContentLength();
				if (this.totalSize <= 0) {
					throw new RuntimeException("Unkown file size ");
				}
				String filename = PathUtils.extractFileName(downloadUrl);
				this.targetFile = new File(saveDir, filename);
				// The length of an existing file becomes the starting byte count, so a partly
				// saved file counts as already downloaded.
				downloaded = targetFile.length();
				// Ceiling division makes the blocks cover every byte: 1000 bytes over 3 threads
				// gives 333 + 1 = 334, and 3 x 334 = 1002, which is at least 1000.
				if ((this.totalSize % threads.length) == 0) {
					this.blockSize = this.totalSize / threads.length;
				} else {
					this.blockSize = (this.totalSize / threads.length + 1);
				}
				return;
			}
			throw new RuntimeException("server no response ");
		} catch (Exception e) {
			log(e.toString());
		}
	}

	/**
	 * Index 0 is the status line, whose key is null. The loop stops at the first index with no
	 * value, and a repeated key keeps only its last value in the LinkedHashMap.
	 */
	public static Map<String, String> getResponseHeaders(HttpURLConnection conn) {
		Map<String, String> responseHeaders = new LinkedHashMap<String, String>();
		int i = 0;
		while (true) {
			String headerValue = conn.getHeaderField(i);
			if (headerValue == null) {
				return responseHeaders;
			}
			responseHeaders.put(conn.getHeaderFieldKey(i), headerValue);
			i++;
		}
	}

	private static void log(String info) {
	}

	public static void logResponseHeaders(HttpURLConnection conn) {
		for (Map.Entry<String, String> responseHeader : getResponseHeaders(conn).entrySet()) {
			// Handles the null key of the status-line entry.
			String key = responseHeader.getKey() != null ? responseHeader.getKey() + ":" : "";
			log(key + responseHeader.getValue());
		}
	}

	public int getContentLength() {
		return this.totalSize;
	}

	/**
	 * Blocks the caller and polls every 1.2 s until the workers stop. It then reports the final
	 * byte count through onResult and returns it; any failure on the way is rethrown as a plain
	 * Exception.
	 */
	public long download(DownloadStateListener downloadResultState) throws Exception {
		this.progressListener = downloadResultState;
		try {
			URL objectUrl = new URL(url);
			for (int i = 0; i < threads.length; i++) {
				// A worker starts only while the bytes already held are below both one block and
				// the whole file. Otherwise its slot stays null, and the later loops skip it.
				if ((downloaded < blockSize) && (downloaded < totalSize)) {
					threads[i] = new DownloadThread(this, objectUrl, targetFile, blockSize, downloaded, i + 1);
					threads[i].setPriority(7);
					threadStatus[i] = 1;
					threads[i].start();
				} else {
					threads[i] = null;
				}
			}
			progressListener.onStart();
			boolean notFinished = true;
			while (notFinished) {
				Thread.sleep(1200); // 1.2秒钟刷新一次界面
				// Each unfinished thread's check overwrites notFinished, so the last unfinished
				// thread in array order decides whether polling goes on. Finished or null threads
				// leave it false.
				notFinished = false;
				for (int i = 0; i < threads.length; i++) {
					if (threads[i] != null) {
						if (!threads[i].isFinished()) {
							notFinished = threads[i].getDownloadLength() != -1;
						}
					}
				}
				// onProgress fires only when the count grew since the previous tick.
				if (lastProgress < downloaded && progressListener != null) {
					progressListener.onProgress(downloaded);
				}
				lastProgress = downloaded;
			}
		} catch (Exception localException) {
			localException.printStackTrace();
			throw new Exception("file download fail");
		}
		progressListener.onResult(downloaded);
		return downloaded;
	}

	/**
	 * Synchronized because the worker threads add their counts concurrently.
	 */
	protected synchronized void addDownloaded(int count) {
		downloaded += count;
	}

	/**
	 * onFinish fires once for each non-null thread. The return value reflects only whether the
	 * first slot held a thread.
	 */
	public boolean pause() {
		for (DownloadThread thread : threads) {
			if (thread != null) {
				thread.pauseDownload();
				progressListener.onFinish();
			} else {
				LogUtils.log("FileDownloader", "thread is null", false);
			}
		}
		paused = true;
		return (threads[0] != null);
	}

	/**
	 * Returns true when at least one thread was resumed; paused is cleared only in that case.
	 */
	public boolean resume() {
		boolean resumed = false;
		for (DownloadThread thread : threads) {
			if (thread != null) {
				thread.resumeDownload();
				paused = false;
				resumed = true;
			}

		}
		return resumed;
	}

	public void cancel() {
		for (DownloadThread thread : threads) {
			if (thread != null) {
				thread.cancelDownload();
			}
		}
	}

	public String getSoftId() {
		return fileName;
	}
}
