/*
 * Plain mutable record of one user's account data: numeric id, email, login type, an overall
 * score, last-week and highest scores for the mixed and vocabolary modes, and a hint count. Fields
 * start at 0 or null and change only through their setters; the class does no checking or saving
 * itself.
 */
package com.garviren.hangmanrabbit.gettersetters;

public class UserModel {
	
	private int userId;
	private String userEmail, loginType;
	/**
	 * Overall score, kept apart from the per-mode figures below; nothing here keeps it in step
	 * with them.
	 */
	private int userScores;
	private int mixedLastWeekScores;
	private int mixedHighestScores;
	private int vocabolaryLastWeekScores;
	private int vocabolaryHighestScores;
	private int userHints;
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getUserEmail() {
		return userEmail;
	}
	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}
	public String getLoginType() {
		return loginType;
	}
	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}
	public int getUserScores() {
		return userScores;
	}
	public void setUserScores(int userScores) {
		this.userScores = userScores;
	}
	public int getMixedLastWeekScores() {
		return mixedLastWeekScores;
	}
	public void setMixedLastWeekScores(int mixedLastWeekScores) {
		this.mixedLastWeekScores = mixedLastWeekScores;
	}
	public int getMixedHighestScores() {
		return mixedHighestScores;
	}
	public void setMixedHighestScores(int mixedHighestScores) {
		this.mixedHighestScores = mixedHighestScores;
	}
	public int getVocabolaryLastWeekScores() {
		return vocabolaryLastWeekScores;
	}
	public void setVocabolaryLastWeekScores(int vocabolaryLastWeekScores) {
		this.vocabolaryLastWeekScores = vocabolaryLastWeekScores;
	}
	public int getVocabolaryHighestScores() {
		return vocabolaryHighestScores;
	}
	public void setVocabolaryHighestScores(int vocabolaryHighestScores) {
		this.vocabolaryHighestScores = vocabolaryHighestScores;
	}
	/**
	 * Stores any int, negatives included, without a check.
	 */
	public void setUserHints(int userHints) {
		this.userHints = userHints;
		
	}
	public int getUserHints() {
		return this.userHints;
	}
	
	

}
