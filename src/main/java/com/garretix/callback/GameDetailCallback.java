package com.garretix.callback;

import com.garretix.pojo.GamesInfo;

import com.garretix.gameDetail.GameDetailInfo;

import java.util.List;

/**
 * 返回游戏信息与详情列表的回调接口
 */
public interface GameDetailCallback {
    /**
     * 把处理过的数据集合返回
     */
    public void onDetailLoaded(GamesInfo gInfo, List<GameDetailInfo> gDetails);
}
