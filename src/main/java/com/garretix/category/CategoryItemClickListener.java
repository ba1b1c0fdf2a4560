/*
 * Forwards list item clicks to the controller's openGameDetail, passing 0 with the clicked adapter
 * view and position.
 */
package com.garretix.category;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项点击监听
 * **/
class CategoryItemClickListener implements AdapterView.OnItemClickListener
{

	final CategoryController host;
	CategoryItemClickListener(CategoryController controller)
	{
		host = controller;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long arg3)
	{
		host.openGameDetail(0, adapter, position);
	}

}
