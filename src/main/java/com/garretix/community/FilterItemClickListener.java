/*
 * Handles picks from the fragment's popup lists. With values null it acts as the post filter;
 * otherwise it is a channel picker whose values hold channel ids. Either way it reloads page one.
 */
package com.garretix.community;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class FilterItemClickListener implements AdapterView.OnItemClickListener {

	final TABCommunityFragment fragment;

	private List<String> titles;
	private List<String> values;

	public FilterItemClickListener(TABCommunityFragment fragment,List<String> titles,List<String> values) {
		this.fragment = fragment;
		this.titles = titles;
		this.values = values;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.popupWindow.dismiss();

		if(values==null){
			// Position 1 selects followed posts only ("1"); any other position selects all posts
			// ("0").
			fragment.filterIndex = position;

			if (position == 1) {
				fragment.selectedUserId = "1";//只看关注
			} else {
				fragment.selectedUserId = "0";//全部帖子
			}

		}else{
			// titles and values are parallel lists indexed by the picked position.
			fragment.selectedChannel = position;
			fragment.channelId = values.get(position);
			fragment.channelTitle = titles.get(position);
		}

		// The tab label follows selectedUserId even after a channel pick, so it keeps showing the
		// current filter.
		if("0".equals(fragment.selectedUserId)){
			fragment.allPostsTab.setText("全部帖子");
		}else{
			fragment.allPostsTab.setText("只看关注");
		}

		fragment.sortOrder = "down";
		fragment.loadChannelPosts("1", fragment.channelId, fragment.selectedUserId, 20);
	}
}
