/*
 * Main-thread handler for TABMarketFragment's data replies. Each message dismisses the loading
 * dialog first. Code 295 loads carousel items into the gallery at index 4 and wires its click
 * listener. Code 297 fills or refreshes the market list and ends the pull-to-refresh. Codes 0, 20
 * and others show toasts. The list adapter is created on the first 297 and reused afterwards.
 */
package com.garretix.market;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.hall.CarouselAdapter;
import com.garretix.util.DialogUtils;
import com.garretix.widget.CustomGallery;

import java.util.ArrayList;
import java.util.List;

class MarketFragmentHandler extends Handler {
    final TABMarketFragment fragment;

    MarketFragmentHandler(TABMarketFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        DialogUtils.dismissDialog(fragment.loadingDialog);
        switch (msg.what) {
            case 295:{
                fragment.carouselItems = (ArrayList) msg.obj;
                // galleries must already hold a CustomGallery at index 4 whose adapter is a
                // CarouselAdapter, or the get or the cast fails.
                CustomGallery gallery = fragment.galleries.get(4);
                // The listener keeps this handler and reaches the fragment through its fragment
                // field.
                gallery.setOnItemClickListener(new GalleryItemClickListener(this));
                CarouselAdapter adapter = (CarouselAdapter) gallery.getAdapter();
                adapter.setData(fragment.carouselItems);
                adapter.notifyDataSetChanged();
                break;
            }
            case 0:
                Toast.makeText(fragment.context, fragment.getString(R.string.data_null), Toast.LENGTH_LONG)
                        .show();
                break;
            case 297:
                fragment.refreshListView.setVisibility(View.VISIBLE);
                fragment.networkErrorView.setVisibility(View.GONE);
                // First load: the data is stored, an adapter is built over getMarketInfos(),
                // setupCarousel runs, and the adapter is attached; setupCarousel is called only on
                // this path.
                if (fragment.homeAdapter == null) {
                    fragment.setMarketInfos((List) msg.obj);
                    fragment.homeAdapter = new MarketListAdapter(fragment.getMarketInfos(), fragment.context);
                    fragment.setupCarousel();
                    fragment.refreshListView.setAdapter(fragment.homeAdapter);
                } else {
                    // Later loads hand the new list to setMarketInfos and only notify the existing
                    // adapter.
                    List marketInfos = (List) msg.obj;
                    fragment.setMarketInfos(marketInfos);
                    fragment.homeAdapter.notifyDataSetChanged();
                }
                if (fragment.refreshListView != null) {
                    fragment.refreshListView.onRefreshComplete();
                }
                break;
            case 20:
                Toast.makeText(fragment.context, fragment.getString(R.string.json_parse_error), Toast.LENGTH_LONG)
                        .show();
                break;
            default:
                // Unlisted codes must carry a non-null obj, whose text becomes the toast.
                Toast.makeText(fragment.context, msg.obj.toString(), Toast.LENGTH_LONG).show();
                break;
        }
    }
}
