/*
 * Supplies category rows to a list view. A new row inflates the category cell layout and caches
 * its label in a CategoryViewHolder stored as the view's tag. Every bind then fills the label from
 * the category list, and a null or empty list counts as zero rows.
 */
package com.garretix.market;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garretix.R;

import java.util.List;

public class CategoryAdapter extends BaseAdapter
{
	
	private Context context;
    private List<CategoryInfo> categories;
    
	public CategoryAdapter(Context context, List<CategoryInfo> categories) 
	{
		super();
		this.categories = categories;
		this.context = context;
	}
	
	/**
	 * The label shows the category's code, not its name.
	 */
	private void bindView(int position, CategoryViewHolder view)
    {
        view.label.setText(categories.get(position).getCode());
    }

    @Override
    public int getCount()
    {
        if(categories == null || categories.size() == 0)
            return 0;
        else
            return categories.size();
    }

    @Override
    public Object getItem(int position)
    {
        // With no categories, a boxed 0 is returned in place of an item; getCount reports 0 in
        // that same case.
        if(categories == null || categories.size() == 0)
            return Integer.valueOf(0);
        else
            return categories.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup)
    {
        CategoryViewHolder categoryviewholder;
        // A recycled row already carries its holder in its tag, so inflation and the label lookup
        // happen only for new rows.
        if(view == null)
        {
            view = View.inflate(context, R.layout.category_cell, null);
            categoryviewholder = new CategoryViewHolder(this);
            categoryviewholder.label = (TextView)view.findViewById(R.id.label);
            view.setTag(categoryviewholder);
        } else
        {
            categoryviewholder = (CategoryViewHolder)view.getTag();
        }
        bindView(position, categoryviewholder);
        return view;
    }
	
}
