/*
 * Keeps the page indicator in step with the banner gallery. It maps the gallery's selected
 * position onto the adapter's data size, then refreshes the indicator.
 */
package com.garretix.category;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.List;

class GallerySelectionListener implements android.widget.AdapterView.OnItemSelectedListener {
	GallerySelectionListener(TABCategoryFragment f)
	{
		this.fragment = f;
	}
	final TABCategoryFragment fragment;
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		List<HashMap<String, String>> list = fragment.galleryAdapter.getData();
		int posss = 0;
		if(list!=null && list.size() != 0)
		{
			// Gallery positions can run past the data size, so the modulo wraps them: with 4
			// banners, position 402 maps to 2.
			posss = position % list.size();
		}else
		{
			posss = position;
		}

		fragment.indicator.setSeletion(posss);// 将滑动的下标传入指示器中
		fragment.indicator.setRotation(true);
		fragment.indicator.refresh();// 刷新视图
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
