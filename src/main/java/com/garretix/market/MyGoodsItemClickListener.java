/*
 * Item click handler for the goods list that opens MyEntityGiftDetailActivity with the tapped
 * GoodsInfo's getBrand value as "id" and its getStatus value as "titleName".
 */
package com.garretix.market;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garretix.usercenter.MyEntityGiftDetailActivity;

class MyGoodsItemClickListener implements AdapterView.OnItemClickListener {
    final MyGoodsActivity owner;

    MyGoodsItemClickListener(MyGoodsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent in = new Intent(owner.context, MyEntityGiftDetailActivity.class);
        // The position is shifted by one to skip a leading row at position 0, so tapping the first
        // goods row (position 1) reads goods.get(0).
        in.putExtra("id", owner.goods.get(position - 1).getBrand());
        in.putExtra("titleName", owner.goods.get(position - 1).getStatus());
        owner.startActivity(in);
    }
}
