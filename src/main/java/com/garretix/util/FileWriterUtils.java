/*
 * Writes a string to a named file in a directory, creating both when absent, and appends or
 * overwrites according to the flag. It returns false without writing if the file is not writable.
 */
package com.garretix.util;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class FileWriterUtils
{
	private static FileWriterUtils instance = null;
	private static String logTag = "FileManager";

	public static boolean writeToFile(String directory, String fileName,
			String content, boolean append) throws IOException
	{
		boolean ret = true;
		File file = new File(directory);
		// The results of mkdirs and createNewFile are not checked. A failure shows up as canWrite
		// being false or as an IOException thrown to the caller.
		if (!file.exists())
			file.mkdirs();
		String path = file.getAbsolutePath() + "/" + fileName;
		file = new File(path);
		if (!file.exists())
		{
			file.createNewFile();
			Log.i(logTag, "------create new logfile---------");
		}

		if (file.canWrite())
		{
			FileOutputStream writeStream = new FileOutputStream(file, append);
			// Uses the platform default charset. An IOException from write propagates before the
			// close calls.
			OutputStreamWriter writeStreamWriter = new OutputStreamWriter(
					writeStream);
			writeStreamWriter.write(content);
			writeStreamWriter.flush();
			writeStreamWriter.close();
			writeStream.close();
		} else
		{
			Log.i(logTag, "------file is not can write---------");
			ret = false;
		}
		return ret;
	}
}
