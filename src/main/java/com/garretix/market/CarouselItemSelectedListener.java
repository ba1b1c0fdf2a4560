/*
 * Keeps the carousel's page indicator in step with the gallery by mapping the selected gallery
 * position onto the carousel data and redrawing the indicator.
 */
package com.garretix.market;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.List;

class CarouselItemSelectedListener implements AdapterView.OnItemSelectedListener{
	final TABMarketFragment fragment;
	
	CarouselItemSelectedListener(TABMarketFragment tabmarketfragment)
	{
		fragment = tabmarketfragment;
	}
	
	 @Override
	 public void onItemSelected(AdapterView adapterview, View view, int i, long l)
     {
         List<HashMap<String, String>> list = fragment.carouselAdapter.getData();
         // Gallery positions run far past the data size, so they are wrapped by modulo: with 4
         // items, position 402 becomes 2. A null list passes the raw position through.
         if(list != null)
             i %= list.size();
         fragment.flowIndicator.setSeletion(i);
         fragment.flowIndicator.setRotation(true);
         fragment.flowIndicator.refresh();
     }

     @Override
     public void onNothingSelected(AdapterView adapterview)
     {
     }
}
