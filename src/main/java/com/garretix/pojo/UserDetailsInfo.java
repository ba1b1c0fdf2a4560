/*
 * Serializable holder for a user's profile and reward details, all as strings: amount, card
 * binding, days, id, nickname, product_num, receive state, total and today's score, and portrait.
 * It only stores and returns values; no field is checked or converted, and each reads null until
 * set.
 */
package com.garretix.pojo;

import java.io.Serializable;

public class UserDetailsInfo implements Serializable{

	private String amount;
	private String cardBind;
	private String days;
	private String id;
	private String nickName;
	private String product_num;
	private String receiveState;
	private String score;
	private String scoreToday;
	private String userPortrait;
	/**
	 * A fixed serialVersionUID stops Java serialization from computing one from the class shape,
	 * so stored or sent instances still read back after changes that serialization counts as
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	public String getAmount(){
		return amount;
	}
	public String getCardBind(){
		return cardBind;
	}
	public String getDays(){
		return days;
	}
	public String getId(){
		return id;
	}
	public String getNickName(){
		return nickName;
	}
	public String getProduct_num(){
		return product_num;
	}
	public String getReceiveState(){
		return receiveState;
	}
	public String getScore(){
		return score;
	}
	public String getScoreToday(){
		return scoreToday;
	}
	public String getUserPortrait(){
		return userPortrait;
	}
	public void setAmount(String amount){
		this.amount=amount;
	}
	public void setCardBind(String cardBind){
		this.cardBind=cardBind;
	}
	public void setDays(String days){
		this.days=days;
	}
	public void setId(String id){
		this.id=id;
	}
	public void setNickName(String nickName){
		this.nickName=nickName;
	}
	public void setProduct_num(String product_num){
		this.product_num=product_num;
	}
	public void setReceiveState(String receiveState){
		this.receiveState=receiveState;
	}
	public void setScore(String score){
		this.score=score;
	}
	public void setScoreToday(String scoreToday){
		this.scoreToday=scoreToday;
	}
	public void setUserPortrait(String userPortrait){
		this.userPortrait=userPortrait;
	}
	

}
