/*
 * Carries one chat message with the sender's id, nickname and avatar, the channel id and world it
 * belongs to, a default greeting and a long timestamp. It is Serializable with an explicit
 * serialVersionUID of 1, and all fields are set and read through plain accessors.
 */
package com.garretix.pojo;

import java.io.Serializable;

public class Message implements Serializable{
    private static final long serialVersionUID = 1L;
    
    /** 聊天消息 **/
    private String message;

    /** 消息发送人的userCode **/
    private String userId;
    
    /** 消息的channel id **/
    private String channelId;
    
    /** 消息发送人的昵称 **/
    private String nickname;
    
    /** 消息发送人的头像 **/
    private int headIcon;
    
    /** 频道 **/
    private String world;
    
    /** 默认的打招呼 **/
    private String hello;
    
    /**
     * Timestamp as a long, which defaults to 0 until setTimeSamp runs. This class does not fix its
     * unit.
     */
    private long timeSamp;

    public String getChannelId() {
        return channelId;
    }

    /**
     * Returns an int, so an unset avatar reads as 0 rather than null.
     */
    public int getHeadIcon() {
        return headIcon;
    }

    public String getHello() {
        return hello;
    }

    public String getMessage() {
        return message;
    }

    public String getNickname() {
        return nickname;
    }

    public long getTimeSamp() {
        return timeSamp;
    }

    public String getUserId() {
        return userId;
    }

    public String getWorld() {
        return world;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setHeadIcon(int headIcon) {
        this.headIcon = headIcon;
    }

    public void setHello(String hello) {
        this.hello = hello;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTimeSamp(long timeSamp) {
        this.timeSamp = timeSamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWorld(String world) {
        this.world = world;
    }
}
