/*
 * Runnable that hands one file and the invitation activity to FileUtils.process, so that
 * processing runs on whichever thread runs this task.
 */
package com.garretix.community;

import com.garretix.util.FileUtils;

import java.io.File;

/* 描述: 文件处理任务 <br> */
class FileProcessTask implements Runnable
{
	final SendInvitationActivity activity;
	
	/** 要处理的文件 */
	private final File file;
	
	FileProcessTask(SendInvitationActivity sendInvitationActivity, File src)
	{
		activity = sendInvitationActivity;
		file = src;
	}
	
	@Override
	public void run()
	{
		FileUtils.process(file, activity);
	}
}
