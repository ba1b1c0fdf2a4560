/*
 * Feeds a list of CategoryGame entries to an Android list or grid, one row per entry. Each row
 * shows the entry's icon, loaded through the shared ImageLoader with the app's default display
 * options, and its title. Row views are recycled through a ViewHolder stored as each view's tag.
 */
package com.garretix.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.CategoryGame;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CategoryGameAdapter extends BaseAdapter {

    // 当前控件显示的分类列表和内容
    private List<CategoryGame> games;
    private Context context;
    /**
     * Refers to the holder of the row bound most recently; getView reassigns it on every call.
     */
    private ViewHolder holder;

    public CategoryGameAdapter(List<CategoryGame> categorys, Context context) {
        this.games = categorys;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows, so the widget shows nothing instead of
        // failing.
        return games == null || games.size() == 0 ? 0 : games.size();
    }

    @Override
    public Object getItem(int position) {
        return games == null || games.size() == 0 ? null : games.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 复用已有的条目视图
        if (convertView == null) {
            // New rows inflate the item layout with no parent and keep their child views in a
            // holder set as the tag, so recycled rows skip the findViewById lookups.
            holder = new ViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                R.layout.category_item_layout, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.category_item_ImageIV);
            holder.title = (TextView) convertView.findViewById(R.id.category_item_TV);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // position must be within the list, which getCount guarantees when the list is non-null.
        CategoryGame currGame = games.get(position);
        // 加载列表图片
        ImageLoader.getInstance().displayImage(currGame.getIcon(), holder.icon,
            BaseApplication.options);
        holder.title.setText(currGame.getTitle());
        // 透明度
        convertView.getBackground().setAlpha(100);
        return convertView;
    }
}
