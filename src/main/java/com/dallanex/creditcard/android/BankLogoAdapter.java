/*
 * Adapter for the grid of bank logos. Each item is a drawable resource name, lower-cased, looked
 * up, decoded into a bitmap and shown in an ImageView. A view handed back by the grid is reused.
 * getItem and getItemId both just return the position.
 */
package com.dallanex.creditcard.android;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

class BankLogoAdapter extends BaseAdapter {
    final BankSelectView owner;

    private ArrayList<String> items;

    public BankLogoAdapter(BankSelectView owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    public int getCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing.
        return items != null ? items.size() : 0;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView img = null;
        if (convertView == null) {
            img = new ImageView(owner.activity);
        } else {
            img = (ImageView) convertView;
        }
        String bankName = null;
        // Any exception while looking up or decoding the logo is caught and printed, and the view
        // is returned as it stands, keeping whatever image it held before.
        try {
            bankName = ((String) items.get(position)).toLowerCase();
            img.setImageBitmap(BitmapFactory.decodeResource(owner.activity
                    .getResources(), ResourceUtils.getDrawableId(
                    owner.activity, bankName)));
            img.setPadding(3, 0, 3, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return img;
    }
}
