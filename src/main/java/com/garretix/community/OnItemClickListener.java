/*
 * Callback for a click on a whole list row, given the row's position.
 */
package com.garretix.community;

/*
 * 定义一个item的单击事件
 * 
 */
public interface OnItemClickListener {
		public void onItemClick2(int position);
}
