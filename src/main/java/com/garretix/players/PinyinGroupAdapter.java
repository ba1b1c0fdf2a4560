/*
 * Feeds an ExpandableListView with names grouped through CityLetterIndexer's cache. The
 * constructor adds every name to that cache, then sorts the keys and each group with
 * PinyinComparator, so group and child positions follow pinyin order. Group rows show the index
 * letter of the group's first name; child rows show the name itself. Grouping runs only in the
 * constructor, so later changes to the passed list are not picked up.
 */
package com.garretix.players;

import com.garretix.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PinyinGroupAdapter extends BaseExpandableListAdapter {
	private List<String> names;
	private LayoutInflater inflater;
	private CityLetterIndexer groups = new CityLetterIndexer();
	private Context context;
	private PinyinComparator pinyinComparator = new PinyinComparator();

	public PinyinGroupAdapter(Context context, List<String> nameList) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		names = nameList;
		// A null list becomes empty, so the cache stays empty and the group count is 0.
		if (names == null) {
			names = new ArrayList<String>();
		}
		buildGroups();
	}

	/**
	 * 将名称按照首拼音分组，并对组和组内名称按拼音排序
	 */
	private void buildGroups() {
		for (String name : names) {
			groups.getCache().add2(name);
		}

		// Sorting the keys fixes the group positions that every getter below uses.
		groups.getCache().sortKeys(pinyinComparator);

		for (int i = 0, count = groups.getCache().groupCount(); i < count; i++) {
			// Sorts each list returned by groupAt with the same comparator, so children inside a
			// group also follow pinyin order.
			Collections.sort(groups.getCache().groupAt(i), pinyinComparator);
		}
	}

	public CityLetterIndexer getGroups() {
		return groups;
	}

	// 子类(也就是地名)
	public Object getChild(int groupPosition, int childPosition) {
		return groups.getCache().itemAt(groupPosition, childPosition);
	}

	/**
	 * Child ids are positions within one group, so the same id repeats across groups.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.citylist_child_item, null);
		}

		// Alpha 100 of 255 makes child rows partly transparent; the inflated layout must supply a
		// background drawable.
		convertView.getBackground().setAlpha(100);

		TextView text = (TextView) convertView.findViewById(R.id.city);
		text.setText(groups.getCache().itemAt(groupPosition,
				childPosition));

		return convertView;
	}

	// 统计子类的数量
	public int getChildrenCount(int groupPosition) {
		return groups.getCache().groupAt(groupPosition).size();
	}

	// 获取组
	public Object getGroup(int groupPosition) {
		return groups.getCache().groupAt(groupPosition);
	}

	public int getGroupCount() {
		return groups.getCache().groupCount();
	}

	public long getGroupId(int groupPosition) {
		// Ids are positions, which hasStableIds can report as stable because groups are built only
		// once.
		return groupPosition;
	}

	// 组
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.citylist_parent_item, null);
			convertView.setClickable(true);
		}

		// Group headers use alpha 180, more opaque than the child rows.
		convertView.getBackground().setAlpha(180);

		TextView text = (TextView) convertView.findViewById(R.id.city);
		// The header label comes from the group's first name, so each group must be non-empty,
		// which holds because add2 creates a group together with its first item.
		text.setText(groups.toIndexLetter(groups.getCache().itemAt(
				groupPosition, 0)));

		return convertView;
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}
}
