/*
 * Holds one category row's icon and title views so a recycled row skips looking them up again.
 */
package com.garretix.category;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final CategoryGameAdapter adapter;
    ViewHolder(CategoryGameAdapter ca) {
        this.adapter = ca;
    }
    ImageView icon; // 游戏图标
    TextView title; // 游戏名称
}
