/*
 * Adapter for a list that mixes letter-range headers and bank names. Each row is a LetterCellView
 * whose label shows the item text, with gravity chosen per row. Reused rows keep their old state,
 * so getView sets both the gravity and the text on every call.
 */
package com.dallanex.creditcard.android;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

class LetterIndexAdapter extends BaseAdapter {
    final BankSelectView owner;

    private Context context;

    private ArrayList<String> items;

    public LetterIndexAdapter(BankSelectView owner, Context context,
                              ArrayList items) {
        this.owner = owner;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The list must be non-null here; unlike BankLogoAdapter, there is no null check.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            view = new LetterCellView(context).build();
        } else {
            view = convertView;
        }
        LinearLayout linearLayout = (LinearLayout) view;
        // This cast depends on the LetterCellView layout: a LinearLayout whose first child is the
        // TextView.
        TextView textView = (TextView) linearLayout.getChildAt(0);
        // letter-range headers are centered, bank entries are left-aligned
        if(items.get(position).equals("A-D")||items.get(position).equals("E-H")||items.get(position).equals("J-T")||items.get(position).equals("W-Z")){
        	  // Only these four exact strings count as headers; any other value, such as "A-C", is
        	  // laid out as a bank entry.
        	  linearLayout.setGravity(Gravity.CENTER);
        }else{
        	  linearLayout.setGravity(Gravity.LEFT);
        }
      
        textView.setText(items.get(position));
        return view;
    }
}
