/*
 * Deletes each plain file directly inside dir and leaves subfolders and their contents alone; when
 * dir cannot be listed, for example because it is missing or not a folder, nothing happens.
 */
package com.garretix.util;

import com.garretix.community.SendInvitationActivity;

import java.io.File;

/**
 * Clears the picture copies an earlier post left in the upload cache folder.
 */
public class FileUtils
{
  public static void process(File dir, SendInvitationActivity activity)
  {
    File[] files = dir.listFiles();
    if (files == null)
      return;
    for (File file : files)
    {
      if (file.isFile())
        file.delete();
    }
  }
}
