/*
 * Keeps a carousel item's icon view together with a CarouselAdapter reference.
 */
package com.garretix.hall;

import android.widget.ImageView;

final class IconHolder {
    ImageView icon;
    final CarouselAdapter listener;

    IconHolder(CarouselAdapter listener) {
        this.listener = listener;
    }
}
