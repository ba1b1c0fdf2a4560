package com.garretix.pojo;

/**
 * Has only private fields and no accessors, so nothing outside the class can read or set them.
 */
public class RecommendGames {
    private String name;// 游戏名称
    private String img;// 游戏 图片
    private String url;// 游戏url
}
