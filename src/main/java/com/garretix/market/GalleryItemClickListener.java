/*
 * Forwards a carousel item tap to the fragment held by the registering MarketFragmentHandler,
 * passing only the adapter position; the view and row id are ignored.
 */
package com.garretix.market;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final MarketFragmentHandler handler;

    GalleryItemClickListener(MarketFragmentHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        handler.fragment.onCarouselClick(position);

    }
}
