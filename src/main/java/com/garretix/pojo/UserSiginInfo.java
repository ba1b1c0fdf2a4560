/*
 * Holds sign-in progress as five int fields: days, needdays, score, stage and state.
 */
package com.garretix.pojo;

public class UserSiginInfo{
//签到的实体类
	private int days;
	/**
	 * Being primitive ints, unset fields read 0 rather than null, so 0 cannot be told apart from
	 * never set.
	 */
	private int needdays;
	private int score;
	private int stage;
	private int  state;
	public int getDays(){
		return days;
	}
	public int getNeeddays(){
		return needdays;
	}
	public int getScore(){
		return score;
	}
	public int getStage(){
		return stage;
	}
	public int getState(){
		return state;
	}
	public void setDays(int days){
		this.days=days;
	}
	public void setNeeddays(int needdays){
		this.needdays=needdays;
	}
	public void setScore(int score){
		this.score=score;
	}
	public void setStage(int stage){
		this.stage=stage;
	}
	public void setState(int state){
		this.state=state;
	}

}
