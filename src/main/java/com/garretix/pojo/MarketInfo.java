/*
 * Groups market items under one category: big_id, big_title, big_icon and big_type describe the
 * category, and marketInfoLittle holds its items as nested MarketInfoLittle beans. Unlike
 * MaketCreditsExchangeInfo, neither class implements Serializable, so Java object serialization of
 * an instance fails. Every field is a String, so numeric fields such as gold, score, count and
 * exchange must be parsed by callers.
 */
package com.garretix.pojo;

import java.util.List;

public class MarketInfo {
    /**
     * Category identifier. No link to any item's category_id or type_new is kept here, so matching
     * items to a category is up to the code that fills the list.
     */
    private String big_id;
    private String big_title;
    private String big_icon;
    /**
     * Category type code held as text, with no enumeration of its values.
     */
    private String big_type;
    /**
     * Item list for the category. It is null until the setter runs, so readers must check for null
     * before iterating.
     */
    private List<MarketInfoLittle> marketInfoLittle;
    /**
     * A single item. Because it is a static nested class, it can be created without a MarketInfo
     * instance.
     */
    public static class MarketInfoLittle {
        private String start_time;// 开始时间
        private String id;// 每日一卡 id
        private String old_gold;// 之前售卖的点币
        /**
         * Category id of the item, stored without any check against big_id of the enclosing group.
         */
        private String category_id;
        private String image;// 图片
        private String title;// 商品名称
        private String icon;// 图片
        /**
         * Separate icon value kept beside icon. Both are stored as given, and neither falls back
         * to the other when empty or null.
         */
        private String android_icon;
        private String score;// 点币
        private String old_score;// 点券
        private String gold;// 点数 现在售卖的点币
        private String create_time;// 创建时间
        private String allow_repeat;// 是否可以重复兑换：1表示可以兑换 0 表示不可以兑换
        private String end_time;// 结束时间
        private String channel;// 来源
        private String type_new;// 商品类型，对应商品大类型表，new_market_big表主键id
        /**
         * exchange and count are both text. Nothing here keeps exchange at or below count, so any
         * limit check must parse and compare the two.
         */
        private String exchange;// 可以售卖的数量
        private String count;// 每日 可以售卖的数量
        public String getAllow_repeat() {
            return allow_repeat;
        }
        public String getAndroid_icon() {
            return android_icon;
        }
        public String getCategory_id() {
            return category_id;
        }
        public String getChannel() {
            return channel;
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
        public String getOld_gold() {
            return old_gold;
        }
        public String getOld_score() {
            return old_score;
        }

        public String getScore() {
            return score;
        }
        public String getStart_time() {
            return start_time;
        }
        public String getTitle() {
            return title;
        }
        public String getType_new() {
            return type_new;
        }
        public void setAllow_repeat(String allow_repeat) {
            this.allow_repeat = allow_repeat;
        }
        public void setAndroid_icon(String android_icon) {
            this.android_icon = android_icon;
        }
        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }
        public void setChannel(String channel) {
            this.channel = channel;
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
        public void setOld_gold(String old_gold) {
            this.old_gold = old_gold;
        }
        public void setOld_score(String old_score) {
            this.old_score = old_score;
        }
        public void setScore(String score) {
            this.score = score;
        }
        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public void setType_new(String type_new) {
            this.type_new = type_new;
        }
    }
    public String getBig_icon() {
        return big_icon;
    }
    public String getBig_id() {
        return big_id;
    }
    public String getBig_title() {
        return big_title;
    }
    public String getBig_type() {
        return big_type;
    }
    /**
     * Returns the stored list itself, not a copy, so callers that change it change this object.
     */
    public List<MarketInfoLittle> getMarketInfoLittle() {
        return marketInfoLittle;
    }
    public void setBig_icon(String big_icon) {
        this.big_icon = big_icon;
    }
    public void setBig_id(String big_id) {
        this.big_id = big_id;
    }
    public void setBig_title(String big_title) {
        this.big_title = big_title;
    }
    public void setBig_type(String big_type) {
        this.big_type = big_type;
    }
    /**
     * Stores the reference as given. Null and empty lists are both accepted.
     */
    public void setMarketInfoLittle(List<MarketInfoLittle> marketInfoLittle) {
        this.marketInfoLittle = marketInfoLittle;
    }
}
