/*
 * Retries the first load when tapped. With a network it hides the empty-state image, shows a
 * progress dialog, sets up the gallery, reloads categories, rebinds item clicks and reloads the
 * avatar; without one it only shows a toast.
 */
package com.garretix.category;

import android.view.View;
import android.widget.Toast;

import com.garretix.activitis.BaseApplication;
import com.garretix.util.ActivityStack;
import com.garretix.util.DeviceInfo;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 重试按钮监听器
 *
 */
class RetryClickListener implements View.OnClickListener
{

	final TABCategoryFragment fragment;
	
	RetryClickListener(TABCategoryFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		boolean wifi = DeviceInfo.isNetworkAvailable(fragment.context);
		if (wifi)
		{
			fragment.emptyImage.setVisibility(View.GONE);
			// The dialog is stored on the fragment, where CategoryDataHandler's 293 case dismisses
			// it once both grids are filled.
			fragment.loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(
			    fragment.context, null, "正在获取", false, true);
			fragment.setupGallery();
			fragment.loadCategories();
			fragment.bindItemClicks();
			// A uid of "0" means no avatar is loaded, so the method returns here.
			if(UserPrefs.getUid(fragment.context).equals("0"))
			{
				return;
			}
			// Adds the same random suffix as LoginStateReceiver, so the image loader fetches the
			// current avatar instead of a cached copy.
			ImageLoader.getInstance().displayImage(UserPrefs.getAvatar(fragment.context) + ActivityStack.formatAvatarPath(UserPrefs.getUid(fragment.context)) + "?"
									+ (Math.random() * 1000), fragment.avatarView, BaseApplication.avatarOptions);//用户选框
		}
		else
		{
			Toast.makeText(fragment.context, "请设置网络连接", Toast.LENGTH_SHORT).show();
		}
	}

}
