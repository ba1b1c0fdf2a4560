/*
 * Click handler that finishes the owning MyGoodsActivity, closing the goods screen.
 */
package com.garretix.market;

import android.view.View;

class MyGoodsBackClickListener implements View.OnClickListener {
    final MyGoodsActivity owner;

    MyGoodsBackClickListener(MyGoodsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
