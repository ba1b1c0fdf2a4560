/*
 * Downloads one block of a file for FileDownloader. Thread threadId, counting from 1, requests its
 * byte range with an HTTP Range header, writes at the matching offset of the shared save file and
 * reports each chunk through addDownloaded. The pause and cancel flags are volatile and checked
 * between reads, so other threads can stop the loop. isFinished and getDownloadLength expose the
 * outcome.
 */
package com.garretix.download;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadThread extends Thread {
	private final FileDownloader downloader;
	private final URL downUrl;
	private final File saveFile;
	private final long blockSize;
	private volatile long downLength;
	private final int threadId;
	private volatile boolean finished = false;
	private volatile boolean paused = false;
	private volatile boolean cancelled = false;

	public DownloadThread(FileDownloader downloader, URL downUrl, File saveFile, long blockSize, long downLength, int threadId) {
		this.downloader = downloader;
		this.downUrl = downUrl;
		this.saveFile = saveFile;
		this.blockSize = blockSize;
		this.downLength = downLength;
		this.threadId = threadId;
	}

	@Override
	public void run() {
		try {
			// Resumes after the bytes already done. For example, blockSize 1000, threadId 2 and
			// downLength 300 give the range 1300-1999.
			long startPos = blockSize * (threadId - 1) + downLength;
			long endPos = blockSize * threadId - 1;
			HttpURLConnection conn = (HttpURLConnection) downUrl.openConnection();
			conn.setConnectTimeout(20000);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Range", "bytes=" + startPos + "-" + endPos);
			InputStream inStream = conn.getInputStream();
			// A 200 means the server sent the whole file instead of the range, so the stream is
			// advanced to startPos.
			if (conn.getResponseCode() == 200) {
				inStream.skip(startPos);
			}
			RandomAccessFile threadFile = new RandomAccessFile(saveFile, "rwd");
			threadFile.seek(startPos);
			byte[] buffer = new byte[8192];
			int offset;
			while (!paused && !cancelled && (offset = inStream.read(buffer, 0, buffer.length)) != -1) {
				threadFile.write(buffer, 0, offset);
				downLength += offset;
				downloader.addDownloaded(offset);
			}
			threadFile.close();
			inStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			// -1 marks a failed block to the caller; finished is still set below.
			downLength = -1;
		}
		finished = true;
	}

	public boolean isFinished() {
		return finished;
	}

	public long getDownloadLength() {
		return downLength;
	}

	public void pauseDownload() {
		paused = true;
	}

	public void resumeDownload() {
		paused = false;
	}

	public void cancelDownload() {
		cancelled = true;
	}
}
