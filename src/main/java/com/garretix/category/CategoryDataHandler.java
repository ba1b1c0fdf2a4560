/*
 * Receives loaded category and banner data and pushes it into a TABCategoryFragment's views.
 * Message 293 carries a map whose "gameCategories" and "personalCategories" lists each get their
 * own CategoryGameAdapter on the two grids; then the loading dialog closes and the scroll view is
 * shown. Message 295 carries the banner list for the gallery stored under key 3.
 */
package com.garretix.category;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garretix.hall.CarouselAdapter;
import com.garretix.pojo.CategoryGame;
import com.garretix.util.DialogUtils;
import com.garretix.widget.CustomGallery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handler for category and banner data
 * **/
class CategoryDataHandler extends Handler
{

	final TABCategoryFragment fragment;
	CategoryDataHandler(TABCategoryFragment fragment)
	{
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 293:
			// Both lists are looked up by key in this map; a missing key gives a null list to that
			// grid's adapter.
			fragment.gamesByCategory = (HashMap<String, List<CategoryGame>>) msg.obj;
			fragment.firstGames = fragment.gamesByCategory
					.get("gameCategories");
			fragment.firstAdapter = new CategoryGameAdapter(
					fragment.firstGames, fragment.context);

			fragment.hotGridView.setAdapter(fragment.firstAdapter);
			fragment.secondGames = fragment.gamesByCategory
					.get("personalCategories");
			fragment.secondAdapter = new CategoryGameAdapter(
					fragment.secondGames, fragment.context);
			fragment.newGridView.setAdapter(fragment.secondAdapter);
			// The dialog closes and the content appears only after both grids have adapters.
			DialogUtils.dismissDialog(fragment.loadingDialog);
			fragment.scrollView.setVisibility(View.VISIBLE);
			break;
		case 295:
			fragment.adBanners = (ArrayList) msg.obj;
			// The gallery under key 3 must already have a CarouselAdapter set, or the cast below
			// fails.
			CustomGallery gallery = fragment.galleryMap.get(3);
			gallery.setOnItemClickListener(new GalleryItemClickListener2(this));
			CarouselAdapter adapter = (CarouselAdapter) gallery.getAdapter();
			adapter.setData(fragment.adBanners);
			adapter.notifyDataSetChanged();
		}
	}

}
