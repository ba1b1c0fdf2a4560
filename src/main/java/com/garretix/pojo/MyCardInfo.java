/*
 * Represents one point card held by a member. It joins card data (guid, number, image, name,
 * shop), the member's guid, name and phone, three balances, and grant, period, create and update
 * times. It is Serializable, so instances can go through Java serialization. Every field, balances
 * included, is a String set and read as-is, so parsing and null handling belong to callers.
 */
package com.garretix.pojo;

import java.io.Serializable;

/**
 * 我的集点卡
 */
public class MyCardInfo implements Serializable {
    /**
     * Record id, separate from card_guid. Both are plain text.
     */
    private String id;
    // 获取时间
    private String grant_time;
    /**
     * Period value held as text next to grant_time. The class does not derive an expiry from the
     * two.
     */
    private String period_time;
    // 本卡guid
    private String card_guid;
    // 卡形象（成长图）
    private String card_img;
    // 卡名称
    private String card_name;
    // 卡券码
    private String card_number;
    // 店铺guid标识
    private String card_shop_guid;
    // 店铺名称
    private String card_shop_name;
    // 点券
    private String tickets;
    // 点币
    private String coins;
    // 点数
    private String integrals;
    // 用户guid标识
    private String member_guid;
    // 卡人名称
    private String member_name;
    // 卡人手机号
    private String member_tel;
    // 添加时间
    private String create_time;
    // 更新时间
    private String update_time;

    /**
     * Returns the guid as stored. No format is checked.
     */
    public String getCard_guid() {
        return card_guid;
    }

    public String getCard_img() {
        return card_img;
    }

    public String getCard_name() {
        return card_name;
    }

    public String getCard_number() {
        return card_number;
    }

    public String getCard_shop_guid() {
        return card_shop_guid;
    }

    public String getCard_shop_name() {
        return card_shop_name;
    }

    /**
     * Returns the balance as text. Arithmetic on it needs parsing and a policy for null or
     * non-numeric values, which this class does not supply.
     */
    public String getCoins() {
        return coins;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getGrant_time() {
        return grant_time;
    }

    public String getId() {
        return id;
    }

    public String getIntegrals() {
        return integrals;
    }

    public String getMember_guid() {
        return member_guid;
    }

    public String getMember_name() {
        return member_name;
    }

    /**
     * Returns the phone number as stored, without masking or format checks.
     */
    public String getMember_tel() {
        return member_tel;
    }

    public String getPeriod_time() {
        return period_time;
    }

    public String getTickets() {
        return tickets;
    }

    public String getUpdate_time() {
        return update_time;
    }

    /**
     * Like every setter here, keeps the exact reference given, including null.
     */
    public void setCard_guid(String card_guid) {
        this.card_guid = card_guid;
    }

    public void setCard_img(String card_img) {
        this.card_img = card_img;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public void setCard_shop_guid(String card_shop_guid) {
        this.card_shop_guid = card_shop_guid;
    }

    public void setCard_shop_name(String card_shop_name) {
        this.card_shop_name = card_shop_name;
    }

    /**
     * Stores the balance with no numeric check, so a non-numeric String is accepted silently.
     */
    public void setCoins(String coins) {
        this.coins = coins;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setGrant_time(String grant_time) {
        this.grant_time = grant_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntegrals(String integrals) {
        this.integrals = integrals;
    }

    public void setMember_guid(String member_guid) {
        this.member_guid = member_guid;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public void setMember_tel(String member_tel) {
        this.member_tel = member_tel;
    }

    public void setPeriod_time(String period_time) {
        this.period_time = period_time;
    }

    public void setTickets(String tickets) {
        this.tickets = tickets;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

}
