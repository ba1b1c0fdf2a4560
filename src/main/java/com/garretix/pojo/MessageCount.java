package com.garretix.pojo;

/**
 * Holds five int message counters: at_me, attraction_me, praise_me, reply_me and sys_me. Each
 * counter starts at 0 and changes only through its setter, and no total is computed here.
 */
public class MessageCount {
    private int at_me;
    private int attraction_me;
    private int praise_me;
    private int reply_me;
    private int sys_me;

    /**
     * Returns 0 when the counter was never set, because int fields default to zero rather than
     * null.
     */
    public int getAt_me() {
        return at_me;
    }

    public int getAttraction_me() {
        return attraction_me;
    }

    public int getPraise_me() {
        return praise_me;
    }

    public int getReply_me() {
        return reply_me;
    }

    public int getSys_me() {
        return sys_me;
    }

    public void setAt_me(int at_me) {
        this.at_me = at_me;
    }

    public void setAttraction_me(int attraction_me) {
        this.attraction_me = attraction_me;
    }

    public void setPraise_me(int praise_me) {
        this.praise_me = praise_me;
    }

    public void setReply_me(int reply_me) {
        this.reply_me = reply_me;
    }

    public void setSys_me(int sys_me) {
        this.sys_me = sys_me;
    }
}
