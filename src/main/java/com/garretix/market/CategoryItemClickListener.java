/*
 * Opens RealGiftBagActivity for the tapped row, passing activity.categories.get(position) as the
 * "goods_infos" extra. The list must keep the same order as the rows shown, or the wrong category
 * opens.
 */
package com.garretix.market;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the goods of the tapped category.
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener{
	final GoodsCategoryActivity activity;
	
	CategoryItemClickListener(GoodsCategoryActivity goodscategoryactivity)
	{
		activity = goodscategoryactivity;
	}

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            Intent intent = new Intent(activity, RealGiftBagActivity.class);
            intent.putExtra("goods_infos", activity.categories.get(position));
            activity.startActivity(intent);
        }
}
