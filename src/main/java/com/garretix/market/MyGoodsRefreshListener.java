/*
 * Pull-to-refresh listener for MyGoodsActivity's list: pulling down calls requestGoods and pulling
 * up calls loadMore, and MyGoodsHandler ends either refresh with onRefreshComplete once a reply
 * message arrives.
 */
package com.garretix.market;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyGoodsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyGoodsActivity owner;

    MyGoodsRefreshListener(MyGoodsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.requestGoods();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.loadMore();
    }

}
