/*
 * Describes one task-reward record for a user. It holds ids and names for user, task, city and
 * arcade, plus the task code, status, award and award name, start and finish conditions, title,
 * description, type and several timestamps. All fields are Strings with plain getters and setters,
 * so status codes and times are compared and parsed by callers. A static getSerialversionuid
 * exposes the constant serialVersionUID of 1.
 */
package com.garretix.pojo;

import java.io.Serializable;

public class ReceiveRewardInfo implements Serializable{
    /** 已经领取的任务 */
    private static final long serialVersionUID = 1L;
    private String user_id;// 用户id
    private String task_id;// 任务id积分ID
    private String status;// 任务状态1-待领取2-已领取3过期任务0新增
    private String created_at;// 任务开始领取时间
    private String updated_at;// 任务结束时间
    /**
     * city_id and city_name are independent fields, so setting one does not fill the other. The
     * same holds for arcades_id and arcades_name.
     */
    private String city_id;
    private String arcades_id;
    /**
     * Task code kept beside task_id, both as text.
     */
    private String task_code;
    /**
     * tasked_at and finished_at join created_at and updated_at as four separate timestamps. No
     * ordering between them is enforced here.
     */
    private String tasked_at;
    private String city_name;
    private String arcades_name;
    
    /**
     * Award value and its display name. The award is not parsed, so any amount it carries stays
     * text.
     */
    private String award;
    private String award_name;
    private String finished_at;
    /**
     * Start and finish conditions are opaque strings that this class does not evaluate.
     */
    private String start_condition;
    private String finish_condition;
    private String title;
    private String description;
    /**
     * Task type held as text, with no listed values.
     */
    private String type;
    /**
     * Static accessor that returns the serialVersionUID constant, always 1. It reads no instance
     * state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    public String getArcades_id() {
        return arcades_id;
    }
    public String getArcades_name() {
        return arcades_name;
    }
    public String getAward() {
        return award;
    }
    public String getAward_name() {
        return award_name;
    }
    public String getCity_id() {
        return city_id;
    }
    public String getCity_name() {
        return city_name;
    }
    public String getCreated_at() {
        return created_at;
    }
    public String getDescription() {
        return description;
    }
    public String getFinish_condition() {
        return finish_condition;
    }
    public String getFinished_at() {
        return finished_at;
    }
    public String getStart_condition() {
        return start_condition;
    }
    /**
     * Returns the status code as text. The values documented on the field are not checked on set,
     * so any String can appear here.
     */
    public String getStatus() {
        return status;
    }
    public String getTask_code() {
        return task_code;
    }
    public String getTask_id() {
        return task_id;
    }
    public String getTasked_at() {
        return tasked_at;
    }
    public String getTitle() {
        return title;
    }
    public String getType() {
        return type;
    }
    public String getUpdated_at() {
        return updated_at;
    }
    public String getUser_id() {
        return user_id;
    }
    public void setArcades_id(String arcades_id) {
        this.arcades_id = arcades_id;
    }
    public void setArcades_name(String arcades_name) {
        this.arcades_name = arcades_name;
    }
    public void setAward(String award) {
        this.award = award;
    }
    public void setAward_name(String award_name) {
        this.award_name = award_name;
    }
    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setFinish_condition(String finish_condition) {
        this.finish_condition = finish_condition;
    }
    public void setFinished_at(String finished_at) {
        this.finished_at = finished_at;
    }
    public void setStart_condition(String start_condition) {
        this.start_condition = start_condition;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public void setTask_code(String task_code) {
        this.task_code = task_code;
    }
    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }
    public void setTasked_at(String tasked_at) {
        this.tasked_at = tasked_at;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setType(String type) {
        this.type = type;
    }
    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    
}
