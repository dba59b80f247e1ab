/*
 * Runs the word game for the daily challenge. getQuestions picks the question source and remembers
 * which table was asked for. Each answered word then becomes a daily row saved through ddbHandler
 * under today's day name.
 */
package com.garviren.hangmanrabbit;

import com.garviren.hangmanrabbit.enums.TABLES;
import com.garviren.hangmanrabbit.gettersetters.DailyGetterSetters;
import com.garviren.hangmanrabbit.gettersetters.QuestionGettersSetters;
import com.garviren.hangmanrabbit.utils.CommonFunctions;

import java.util.List;

/**
 * Today's daily challenge: the game of MainScreenActivity on the mixed pack (TABLES.random, the
 * dynamic database's copy of every category) or the vocabulary pack (TABLES.dictionary). Every
 * word, won or lost, is recorded for today, which DailyActivity lists and sums.
 */
public class MainScreenDailyActivity extends MainScreenActivity {
	/**
	 * Set by getQuestions and read by onQuestionAnswered, so questions must be loaded before the
	 * first answer. Its name() becomes the row's type, e.g. "random" or "dictionary".
	 */
	TABLES table;

	@Override
	public List<QuestionGettersSetters> getQuestions(TABLES tables) {
		table = tables;
		if (tables == TABLES.random) {
			return ddbHandler.getAllRecordsFromRandom(TABLES.random);
		}
		// Every other table, such as dictionary, is loaded the parent's way.
		return super.getQuestions(tables);
	}

	@Override
	public void onQuestionAnswered(int score, boolean isCorrect) {
		QuestionGettersSetters question = questions.get(selectedIndex);
		DailyGetterSetters daily = new DailyGetterSetters(question.getId(),
				question.getWord(), question.getCategory(), question.getHints());
		daily.setMainCategory(question.getMainCategory());
		daily.setDay(CommonFunctions.getTodayName());
		daily.setType(table.name());
		daily.setScore(String.valueOf(score));
		// Both outcome fields are stored as text, e.g. a score of 45 as "45" and a win as "1".
		daily.setIsCorrect(isCorrect ? "1" : "0");
		ddbHandler.addQuestion(daily);
	}
}
