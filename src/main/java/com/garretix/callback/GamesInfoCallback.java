package com.garretix.callback;

import com.garretix.pojo.GamesInfo;

/**
 * 返回游戏信息的回调接口
 */
public interface GamesInfoCallback {
    /**
     * 把处理过的数据返回
     */
    public void onGamesLoaded(GamesInfo info, boolean completed, int diffDays);
}
