/*
 * Holds the profile of the logged-in user as a mutable bean of String fields, with one plain
 * getter and one plain setter per field. Every value is kept as text exactly as set, including
 * numeric ones such as gold, score and days and the gender and vip_card codes, so parsing and
 * range checks fall to the callers.
 */
package com.garretix.pojo;

import java.io.Serializable;

/**
 * 获取当前登录用户 信息
 */
public class GetUserInfo implements Serializable {
    // 用户id
    private String id;
    // 优惠码
    private String channel_code;
    // 创建时间(点游认证时间)
    private String create_time;
    // 更新时间(点币刷新时间)
    private String update_time;
    // 用户手机号
    private String mobile;
    // 用户邮箱
    private String email;
    // 用户昵称
    private String nickname;
    /*
     * 用户性别 "1"代表男，"0"代表女
     */
    private String gender;
    /*
     * 用户生日 格式 yyyy-MM-dd
     */
    private String birthday;
    // 用户金币
    private String gold;
    // 用户积分
    private String score;
    /*
     * 用户集点卡 vip卡0初始非vip,1:月卡vip,2:年卡vip
     */
    private String vip_card;
    // 用户状态：在session中使用
    private String status;
    /**
     * Device identifier held as an opaque String. Nothing in this class compares it with
     * register_device_id, so any meaning given to a mismatch lies with callers.
     */
    private String device_id;
    /**
     * Kept apart from device_id. Both are stored without checks, so either may be null until its
     * setter runs.
     */
    private String register_device_id;
    // 最后一次登录时间
    private String last_login_time;
    // 坚持点游天数
    private String days;

    public String getBirthday() {
        return birthday;
    }

    public String getChannel_code() {
        return channel_code;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDays() {
        return days;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Returns gold as text. A caller doing arithmetic must parse it and handle null or non-numeric
     * values itself, because no default is applied here.
     */
    public String getGold() {
        return gold;
    }

    public String getId() {
        return id;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRegister_device_id() {
        return register_device_id;
    }

    public String getScore() {
        return score;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdate_time() {
        return update_time;
    }

    /**
     * Returns the raw vip_card code with no mapping to a type, so any comparison against the
     * documented codes must be done on Strings.
     */
    public String getVip_card() {
        return vip_card;
    }

    /**
     * Stores the birthday as given. The documented date format is not enforced, so a malformed
     * value is kept unchanged.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setChannel_code(String channel_code) {
        this.channel_code = channel_code;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRegister_device_id(String register_device_id) {
        this.register_device_id = register_device_id;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setVip_card(String vip_card) {
        this.vip_card = vip_card;
    }

}
