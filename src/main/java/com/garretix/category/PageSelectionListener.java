/*
 * When the indicator position changes, moves the banner gallery to data size × 100 + position.
 * With 4 banners, position 2 selects 402, which GallerySelectionListener's modulo maps back to 2.
 */
package com.garretix.category;

import com.garretix.widget.OnPositionChangedListener;

class PageSelectionListener implements OnPositionChangedListener {

	final TABCategoryFragment fragment;
	PageSelectionListener(TABCategoryFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onPositionChanged(int position) {
		fragment.gallery.setSelection(fragment.galleryAdapter.getData().size()*100+position, true);// 设置新的选中项的下标
	}
	
}
