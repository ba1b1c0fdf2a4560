/*
 * Upload listener for the post's photo uploads. Each success increments the activity's
 * pendingState, and once the count reaches the add tile or the end of the photo list, the post is
 * sent with images. An error closes the loading dialog and shows a toast.
 */
package com.garretix.community;

import android.widget.Toast;

import com.garretix.util.UploadListener;

/**
 * 描述: 图片上传回调接口实现类 . <br>
 */
class UploadCallback implements UploadListener
{
	final UploadTask parent;
	
	UploadCallback(UploadTask uploadTask)
	{
		parent = uploadTask;
	}
	
	@Override
	public void onProgress(int statusCode)
	{
		
	}
	
	/**
	 * 上传成功回调.
	 */
	@Override
	public void onSuccess(String key)
	{
			parent.parent.activity.pendingState++;
			// pendingState counts finished uploads, e.g. 3 photos with the add tile at index 3:
			// the third success makes it 3, which lands on the tile and sends. The check below 9
			// skips the lookup once nine have finished.
			if(parent.parent.activity.pendingState < 9 && parent.parent.activity.photos.get(parent.parent.activity.pendingState).getOriginalPath().equals("add_failed"))
			{
				parent.parent.activity.sendPost(true);
			}
			else if(parent.parent.activity.photos.size() == parent.parent.activity.pendingState)
			{
				parent.parent.activity.sendPost(true);
			}
	}
	
	/**
	 * 上传失败回调.
	 */
	@Override
	public void onError(int statusCode, String msg)
	{
		/*
		 * 处理失败的情况.
		 */
		parent.parent.activity.loadingDialog.dismiss();
		// The counter and any uploads already done are left unchanged.
		Toast.makeText(parent.parent.activity.context, "上传图片失败", Toast.LENGTH_SHORT).show();
	}
}
