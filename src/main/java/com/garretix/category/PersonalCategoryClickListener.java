/*
 * Opens CategoryDetailActivity for a clicked item in the second grid, passing the CategoryGame
 * from the fragment's secondGames list as the "CategoryGame" extra. The position indexes
 * secondGames, the list CategoryDataHandler binds to newGridView.
 */
package com.garretix.category;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garretix.pojo.CategoryGame;

class PersonalCategoryClickListener implements AdapterView.OnItemClickListener
{

	final TABCategoryFragment fragment;
	PersonalCategoryClickListener(TABCategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
	    long arg3)
	{
		CategoryGame game = fragment.secondGames.get(position);
		Intent intent = new Intent(fragment.context, CategoryDetailActivity.class);
		intent.putExtra("CategoryGame", game);
		fragment.startActivity(intent);
	}
}
