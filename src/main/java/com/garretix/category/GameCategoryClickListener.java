/*
 * Opens CategoryDetailActivity for a clicked item in the first grid, passing the CategoryGame from
 * the fragment's firstGames list as the "CategoryGame" extra. The position indexes firstGames, the
 * list CategoryDataHandler binds to hotGridView.
 */
package com.garretix.category;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garretix.pojo.CategoryGame;

class GameCategoryClickListener implements AdapterView.OnItemClickListener
{

	final TABCategoryFragment fragment;
	GameCategoryClickListener(TABCategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
	    long arg3)
	{
		CategoryGame game = fragment.firstGames.get(position);
		Intent intent = new Intent(fragment.context, CategoryDetailActivity.class);
		intent.putExtra("CategoryGame", game);
		fragment.startActivity(intent);
	}

}
