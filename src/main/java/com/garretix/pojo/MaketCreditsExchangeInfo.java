/*
 * Models a credits-exchange screen: a top-level banner and score, plus a list of MaketInfo entries
 * with one entry per exchangeable item. The outer class and the nested static MaketInfo are both
 * Serializable with an explicit serialVersionUID, so Java serialization can handle the whole graph
 * as long as the List set on maketInfo is itself serializable. Every value is a String, including
 * prices, counts, flags and times, so parsing and comparison are left to callers.
 */
package com.garretix.pojo;

import java.io.Serializable;
import java.util.List;

public class MaketCreditsExchangeInfo implements Serializable {
    /**
     * 本界面 使用的实体类
     */
    private static final long serialVersionUID = 1L;
    /**
     * Banner for the whole screen, kept separate from the per-item MaketInfo.banner field.
     */
    private String banner;
    /**
     * User-level score shown with the list. It is also kept as text and is independent of each
     * item's own score.
     */
    private String score;
    /**
     * Item list. It is null until setMaketInfo runs, so callers iterating it must check for null
     * first.
     */
    private List<MaketInfo> maketInfo;

    /**
     * One exchangeable item. As a static nested class it holds no reference to an enclosing
     * object, so it can be created and serialized on its own.
     */
    public static class MaketInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        private String id;
        private String title;
        private String score;
        private String gold;
        /**
         * Earlier gold price kept beside gold. Nothing here relates the two, so any discount
         * display must be computed from both strings.
         */
        private String old_gold;
        private String old_score;
        private String image;
        private String banner;
        private String android_icon;// 安卓icon
        private String icon;
        private String count;// 抽卡 可以得到的 币数量最大值
        private String price_label;// 限购
        private String show_tag;// 是否显示新手卡 0 不显示 1 显示
        private String isNew;// 是否是新卡
        private String exchange;// 1 可以兑换 0 兑换最大值 不可以再兑换
        private String start_time;// 兑换开始时间
        /**
         * All three time fields are plain Strings with no format check, so comparing server_time
         * with start_time and end_time requires callers to parse all three the same way.
         */
        private String server_time;// 系统当前时间
        private String end_time;// 兑换结束时间
        private String allow_repeat;// 是否可以重复兑换：1表示可以兑换 0 表示不可以兑换
        private String create_time;// 创建时间

        public String getAllow_repeat() {
            return allow_repeat;
        }

        public String getAndroid_icon() {
            return android_icon;
        }

        public String getBanner() {
            return banner;
        }

        public String getCount() {
            return count;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getExchange() {
            return exchange;
        }

        public String getGold() {
            return gold;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getIsNew() {
            return isNew;
        }

        public String getOld_gold() {
            return old_gold;
        }

        public String getOld_score() {
            return old_score;
        }

        public String getPrice_label() {
            return price_label;
        }

        public String getScore() {
            return score;
        }

        public String getServer_time() {
            return server_time;
        }

        public String getShow_tag() {
            return show_tag;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getTitle() {
            return title;
        }

        public void setAllow_repeat(String allow_repeat) {
            this.allow_repeat = allow_repeat;
        }

        public void setAndroid_icon(String android_icon) {
            this.android_icon = android_icon;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setExchange(String exchange) {
            this.exchange = exchange;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIsNew(String isNew) {
            this.isNew = isNew;
        }

        public void setOld_gold(String old_gold) {
            this.old_gold = old_gold;
        }

        public void setOld_score(String old_score) {
            this.old_score = old_score;
        }

        public void setPrice_label(String price_label) {
            this.price_label = price_label;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setServer_time(String server_time) {
            this.server_time = server_time;
        }

        public void setShow_tag(String show_tag) {
            this.show_tag = show_tag;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public String getBanner() {
        return banner;
    }

    /**
     * Returns the stored list reference itself, so changes made through it alter this object's
     * state.
     */
    public List<MaketInfo> getMaketInfo() {
        return maketInfo;
    }

    public String getScore() {
        return score;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    /**
     * Keeps the given list reference rather than a copy, so later changes by the caller show up
     * here. Null is accepted.
     */
    public void setMaketInfo(List<MaketInfo> maketInfo) {
        this.maketInfo = maketInfo;
    }

    public void setScore(String score) {
        this.score = score;
    }

}
