/*
 * Serializable holder for a user's account values as strings: gold, uid, mobile, nickname and
 * score, each null until set.
 */
package com.garretix.pojo;

import java.io.Serializable;

public class UserAccountInfo implements Serializable{

	/**
	 * 账户余额实体类
	 */
	private String gold;
	private String uid;
	private String mobile;
	private String nickname;
	private String score;
	public String getGold(){
		return gold;
	}
	/**
	 * The uid field is exposed under the name id, so getId and setId read and write uid.
	 */
	public String getId(){
		return uid;
	}
	public String getMobile(){
		return mobile;
	}
	public String getNickname(){
		return nickname;
	}
	public String getScore(){
		return score;
	}
	public void setGold(String gold){
		this.gold=gold;
	}
	public void setId(String id){
		this.uid=id;
	}
	public void setMobile(String mobile){
		this.mobile=mobile;
	}
	public void setNickname(String nickname){
		this.nickname=nickname;
	}
	public void setScore(String score){
		this.score=score;
	}
}
