/*
 * Holds one score record as three strings: count, date and description; it is not Serializable and
 * does no parsing.
 */
package com.garretix.pojo;

public class UserScore {

	/**
	 * 用户积分实体类
	 */
	private String scoreCount;
	/**
	 * scoreDate is stored as raw text, so no date format is enforced.
	 */
	private String scoreDate;
	private String scoreDescription;
	public String getScoreCount() {
		return scoreCount;
	}
	public String getScoreDate() {
		return scoreDate;
	}
	public String getScoreDescription() {
		return scoreDescription;
	}
	public void setScoreCount(String scoreCount) {
		this.scoreCount = scoreCount;
	}
	public void setScoreDate(String scoreDate) {
		this.scoreDate = scoreDate;
	}
	public void setScoreDescription(String scoreDescription) {
		this.scoreDescription = scoreDescription;
	}
	
	
}
