/*
 * Feeds a grid with related games, one gridview_item cell per RelateGameInfo showing its logo and
 * name. The adapter keeps the list it was given by reference, and getCount, getItem and getView
 * all read that same list, so the caller must pass a non-null list.
 */
package com.garretix.gameDetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.RelateGameInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RelateGameAdapter extends BaseAdapter {

	/**
	 * This empty list is replaced by the constructor's argument before any use.
	 */
	private List<RelateGameInfo> relateGames = new ArrayList<RelateGameInfo>();

	private Context context;

	public RelateGameAdapter(Context context,
			List<RelateGameInfo> relateGameInfos) {
		this.relateGames = relateGameInfos;
		this.context = context;
	}

	@Override
	public int getCount() {
		return relateGames.size();
	}

	@Override
	public Object getItem(int position) {
		return relateGames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelateGameInfo relateGameInfo = this.relateGames.get(position);
		RelateGameViewHolder holder;
		// A new cell is inflated once and its children are cached in a RelateGameViewHolder stored
		// as the tag. A reused cell takes the holder back and only gets new data.
		if (convertView == null) {
			holder = new RelateGameViewHolder(this);
			convertView = View.inflate(context, R.layout.gridview_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.game_name);
			holder.logo = (ImageView) convertView.findViewById(R.id.game_logo);

			convertView.setTag(holder);
		} else {
			holder = (RelateGameViewHolder) convertView.getTag();
		}

		// 加载游戏图标
		ImageLoader.getInstance().displayImage(relateGameInfo.getGame_logo(), holder.logo,
				BaseApplication.options);

		holder.name.setText(relateGameInfo.getName());

		return convertView;
	}
}
