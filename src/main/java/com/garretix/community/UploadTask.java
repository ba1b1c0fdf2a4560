package com.garretix.community;

import com.garretix.util.ImageUploader;
import com.garretix.util.LoadingImageCache;

/**
 * Uploads each picked photo on a background thread and collects their keys for the post.
 */
class UploadTask implements Runnable
{
	final SendClickListener parent;
	
	public UploadTask(SendClickListener sendClickListener)
	{
		parent = sendClickListener;
	}
	
	@Override
	public void run()
	{
		/*上传图片*/
		for(int i = 0; i < parent.activity.photos.size(); i++)
		{
			try
			{
				// The "add_failed" entry is the add-photo tile, not a real image, so it is
				// skipped.
				if(parent.activity.photos.get(i).getOriginalPath().equals("add_failed"))
				{
					continue;
				}
				else
				{
					// imgConfig must already be loaded, or this throws and posting stops.
					String key = parent.activity.imgConfig.getImage_prefix()+LoadingImageCache.generateFileName(parent.activity.photos.get(i).getOriginalPath());
					// Keys are added before the upload finishes, with a leading comma, e.g.
					// ",k1,k2".
					parent.activity.imageIdsBuilder.append(",").append(key);
					ImageUploader.getInstance().uploadImage(parent.activity.context, parent.activity.photos.get(i).getOriginalPath(), parent.activity.imgConfig.getImage_token(), parent.activity.imgConfig.getImage_host(), key, new UploadCallback(this));
				}
			}
			catch(Exception e)
			{
				// A failure on one photo stops posting: the handler closes the loading dialog and
				// shows the text, as for a server message (11).
				e.printStackTrace();
				parent.activity.handler.sendMessage(parent.activity.handler.obtainMessage(11, "上传图片失败"));
				return;
			}
		}
	}
	
}
