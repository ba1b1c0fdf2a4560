/*
 * Per-row cache of the category label view, kept as the row view's tag.
 */
package com.garretix.market;

import android.widget.TextView;

final class CategoryViewHolder
{
	 TextView label;
	 
	 final CategoryAdapter adapter;
	    
	 CategoryViewHolder(CategoryAdapter categoryadapter)
	 {
	     adapter = categoryadapter;
	 }

}
