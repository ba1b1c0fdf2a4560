/*
 * Holds one set of notification data as plain strings: a marquee entry (id, type, title,
 * description, rule), a notice entry of the same shape, and counters and scores such as daily,
 * game, offline and total score, day, quantity and message counts. Nothing is parsed, checked or
 * derived. Each getter returns exactly what its setter last stored, and every field reads null
 * until set. The class declares no constructor and does not implement Serializable, unlike
 * UserAccountInfo and UserDetailsInfo.
 */
package com.garretix.pojo;

public class SystemNotificationInfo {

	/**
	 * Score-like values are kept as String, so a caller must parse them itself and handle null or
	 * non-numeric text.
	 */
	private String dailyScore;
	private String day;
	private String gameScore;
	private String marqueeDescription;
	/**
	 * The marquee fields and the notice fields further down are separate groups; nothing keeps
	 * them in step with each other.
	 */
	private String marqueeId;
	private String marqueeRule;
	private String marqueeTitle;
	private String marqueeType;
	/**
	 * messageNumber and message_count are two independent fields; setting one leaves the other
	 * unchanged.
	 */
	private String messageNumber;
	private String message_count;
	private String newGameNumber;
	private String noticeDescription;
	private String noticeId;
	private String noticeRule;
	private String noticeTitle;
	private String noticeType;
	private String offlineScore;
	private String quantity;
	private String score;
	/**
	 * Getters do no copying or defaulting, so an unset field comes back as null.
	 */
	public String getDailyScore(){
		return dailyScore;
	}
	public String getDay(){
		return day;
	}
	public String getGameScore(){
		return gameScore;
	}
	public String getMarqueeDescription(){
		return marqueeDescription;
	}
	public String getMarqueeId(){
		return marqueeId;
	}
	public String getMarqueeRule(){
		return marqueeRule;
	}
	public String getMarqueeTitle(){
		return marqueeTitle;
	}
	public String getMarqueeType(){
		return marqueeType;
	}
	public String getMessageNumber(){
		return messageNumber;
	}
	public String getMessage_count(){
		return message_count;
	}
	public String getNewGameNumber(){
		return newGameNumber;
	}
	public String getNoticeDescription(){
		return noticeDescription;
	}
	public String getNoticeId(){
		return noticeId;
	}
	public String getNoticeRule(){
		return noticeRule;
	}
	public String getNoticeTitle(){
		return noticeTitle;
	}
	public String getNoticeType(){
		return noticeType;
	}
	public String getOfflineScore(){
		return offlineScore;
	}
	public String getQuantity(){
		return quantity;
	}
	public String getScore(){
		return score;
	}
	/**
	 * Setters store the argument as given, null and empty strings included.
	 */
	public void setDailyScore(String dailyScore){
		this.dailyScore=dailyScore;
	}
	public void setDay(String day){
		this.day=day;
	}
	public void setGameScore(String gameScore){
		this.gameScore=gameScore;
	}
	public void setMarqueeDescription(String marqueeDescription){
		this.marqueeDescription=marqueeDescription;
	}
	public void setMarqueeId(String marqueeId){
		this.marqueeId=marqueeId;
	}
	public void setMarqueeRule(String marqueeRule){
		this.marqueeRule=marqueeRule;
	}
	public void setMarqueeTitle(String marqueeTitle){
		this.marqueeTitle=marqueeTitle;
	}
	public void setMarqueeType(String marqueeType){
		this.marqueeType=marqueeType;
	}
	public void setMessageNumber(String messageNumber){
		this.messageNumber=messageNumber;
	}
	public void setMessage_count(String message_count){
		this.message_count=message_count;
	}
	public void setNewGameNumber(String newGameNumber){
		this.newGameNumber=newGameNumber;
	}
	public void setNoticeDescription(String noticeDescription){
		this.noticeDescription=noticeDescription;
	}
	public void setNoticeId(String noticeId){
		this.noticeId=noticeId;
	}
	public void setNoticeRule(String noticeRule){
		this.noticeRule=noticeRule;
	}
	public void setNoticeTitle(String noticeTitle){
		this.noticeTitle=noticeTitle;
	}
	public void setNoticeType(String noticeType){
		this.noticeType=noticeType;
	}
	public void setOfflineScore(String offlineScore){
		this.offlineScore=offlineScore;
	}
	public void setQuantity(String quantity){
		this.quantity=quantity;
	}
	public void setScore(String score){
		this.score=score;
	}
}
