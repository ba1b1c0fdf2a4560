/*
 * Holds a user's score state as five Strings whose names match the keys in the JSON sample
 * comment: uid, days, score, today and create_time. It is Serializable, and getSerialversionuid
 * returns its constant version of 1.
 */
package com.garretix.pojo;

import java.io.Serializable;

public class ScoreStateInfo implements Serializable {
    /**
     * {"uid":"...","days":"...","score":"...","today":"...",
     * "create_time":"..."}
     */
    private static final long serialVersionUID = 1L;
    private String create_time;
    private String days;
    private String score;
    /**
     * today is kept as text beside days and score, and no relation between the three is enforced.
     */
    private String today;
    private String uid;

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDays() {
        return days;
    }

    public String getScore() {
        return score;
    }

    public String getToday() {
        return today;
    }

    public String getUid() {
        return uid;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
