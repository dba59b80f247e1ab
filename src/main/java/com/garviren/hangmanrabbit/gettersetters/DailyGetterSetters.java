/*
 * Extends the question holder with four more strings for a daily entry: day, type, score and
 * correctness. Parceling goes through the parent's methods, which write only the parent's fields.
 */
package com.garviren.hangmanrabbit.gettersetters;

public class DailyGetterSetters extends QuestionGettersSetters  {
	private String mDailyType,mDay, mScore,mIsCorrect;
	/**
	 * Day, type, score and correctness stay null until their setters run.
	 */
	public DailyGetterSetters(String id, String word, String category,
			String hints) {
		super(id, word, category, hints);
		
	}
	public void setDay(String day) {
		
		this.mDay = day;
	}	
	
	public String getDay() {
		return this.mDay;
	}
	
	public void setIsCorrect(String isCorrect) {
		
		this.mIsCorrect = isCorrect;
	}	
	
	public String getIsCorrect() {
		return this.mIsCorrect;
	}
	
	public void setType(String type) {
		
		this.mDailyType = type;
	}	
	
	public String getType() {
		return this.mDailyType;
	}
	
	public void setScore(String score) {
		
		this.mScore = score;
	}	
	
	public String getScore() {
		return this.mScore;
	}
}
