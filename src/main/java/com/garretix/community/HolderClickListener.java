package com.garretix.community;

/**
 * 描述: item view 点击监听器. <br>
 */
public interface HolderClickListener
{
	/**
	 * Called with the holder of the tapped item and that item's position in the adapter.
	 */
	void onHolderClick(ItemHolder holder, int position);
}
