package com.garviren.hangmanrabbit.listeners;

/**
 * 
 * This interface call next question  
 * 
 *
 */

public interface NextQuestion {
	
	/**
	 * Implementers load and show the next question when this is called.
	 */
	public void nextQuestion();
	
	
}
