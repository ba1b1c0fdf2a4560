/*
 * Reloads the game list when a sort radio button is chosen. Each of the three ids checks its
 * matching radio, sets the controller's sortOrder to "0", "1" or "2", requests the list with code
 * 294 and stores a progress dialog on the controller. Any other id does nothing.
 */
package com.garretix.category;

import android.widget.RadioGroup;

import com.garretix.R;
import com.garretix.util.DialogUtils;
import com.garretix.widget.LoadingDialog;

/**
 * 筛选变化监听器
 * **/
class CategorySortChangeListener implements RadioGroup.OnCheckedChangeListener
{

	final CategoryController host;
	CategorySortChangeListener(CategoryController controller)
	{
		host = controller;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		switch (checkedId)
		{
		case R.id.sort_default:
			host.sortRadioFirst.setChecked(true);
			// The order is set before loadCategory so the request uses the new value.
			host.sortOrder = "0";
			host.loadCategory(0, "Game/getListByCategory", 294);
			// In these cases the dialog is shown after the request is issued, while the load
			// button shows it before.
			host.loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(host.activity,
			    null, "正在获取", false, true);
			break;
		case R.id.sort_download_count:
			host.sortRadioSecond.setChecked(true);
			host.sortOrder = "1";
			host.loadCategory(0, "Game/getListByCategory", 294);
			host.loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(host.activity,
			    null, "正在获取", false, true);
			break;
		case R.id.sort_most_popular:
			host.sortRadioThird.setChecked(true);
			host.sortOrder = "2";
			host.loadCategory(0, "Game/getListByCategory", 294);
			host.loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(host.activity,
			    null, "正在获取", false, true);
			break;
		}
	}
}
