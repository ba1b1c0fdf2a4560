package com.garretix.callback;

import com.garretix.pojo.RelateGameInfo;

import java.util.List;

/**
 * 返回相关游戏列表的回调接口
 */
public interface RelateGamesCallback {
    /**
     * 把处理过的数据集合返回
     */
    public void onRelatedLoaded(List<RelateGameInfo> relateGames);
}
