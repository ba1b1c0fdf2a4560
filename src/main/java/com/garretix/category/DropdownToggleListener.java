/*
 * Toggles the controller's sort popup on each click. It dismisses the popup when it is showing;
 * otherwise it drops the popup below the clicked view, offset 16 pixels down.
 */
package com.garretix.category;

import android.view.View;

class DropdownToggleListener implements View.OnClickListener
{

	final CategoryController host;
	DropdownToggleListener(CategoryController controller)
	{
		host = controller;
	}

	@Override
	public void onClick(View v)
	{
		if (host.sortPopup.isShowing())
		{
			host.sortPopup.dismiss();
		}
		else
		{
			host.sortPopup.showAsDropDown(v, 0, 16);
		}
	}
}
