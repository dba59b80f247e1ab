/*
 * Checks that labels render whole, on one line and within their width, using native graphics so
 * text is measured as on a real 360dp by 640dp screen. The test lays out the follow, hint and
 * get-hints dialogs. It then fills the dynamic database with one daily row per dictionary word for
 * both the random and dictionary types, and opens today's daily screen through
 * DailyChallengeTest's helpers. assertWhole walks each view tree and checks every visible
 * TextView.
 */
package com.garviren.hangmanrabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garviren.hangmanrabbit.databases.DatabaseSingleton;
import com.garviren.hangmanrabbit.databases.DynamicDatabaseSingleton;
import com.garviren.hangmanrabbit.dialogs.FollowDialog;
import com.garviren.hangmanrabbit.dialogs.GetHintsDialog;
import com.garviren.hangmanrabbit.dialogs.HintDialog;
import com.garviren.hangmanrabbit.enums.LoginType;
import com.garviren.hangmanrabbit.enums.TABLES;
import com.garviren.hangmanrabbit.gettersetters.DailyGetterSetters;
import com.garviren.hangmanrabbit.gettersetters.QuestionGettersSetters;
import com.garviren.hangmanrabbit.utils.CommonFunctions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Laid out with real text measures on a 360dp-wide screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LabelsShowWholeTest {
	/** Every label of the hint and follow dialogs, and each daily row's word and points beside a long hint. */
	@Test
	public void dialogLabelsAndDailyPointsShowWhole() {
		MainMenuActivity menu = Host.playLocal();
		for (Dialog dialog : new Dialog[] { new FollowDialog(menu), new HintDialog(menu),
				new GetHintsDialog(menu).setOnGetHintsDialogListener(null, LoginType.GOOGLE) }) {
			dialog.show();
			Host.idle();
			assertWhole(dialog.getWindow().getDecorView());
			// Each dialog is dismissed before the next is shown, so only one is measured at a
			// time.
			dialog.dismiss();
		}
		// Each word is added once per type, with the enum name stored as the row's type, so both
		// tabs get rows; every row is dated today, scored 50 and marked correct.
		for (TABLES type : new TABLES[] { TABLES.random, TABLES.dictionary }) {
			// Both types draw on the dictionary table's words, so the same long hints appear on
			// each tab.
			for (QuestionGettersSetters word : DatabaseSingleton.getInstance(menu).getAllRecords(TABLES.dictionary)) {
				DailyGetterSetters row = new DailyGetterSetters(null, word.getWord(), word.getCategory(), word.getHints());
				row.setDay(CommonFunctions.getTodayName());
				row.setType(type.name());
				row.setScore("50");
				row.setIsCorrect("1");
				DynamicDatabaseSingleton.getInstance(menu).addQuestion(row);
			}
		}
		DailyActivity day = DailyChallengeTest.day(DailyChallengeTest.daily(menu), DailyChallengeTest.TODAY);
		for (int tab : new int[] { R.id.tvMixed, R.id.tvVacabolary }) {
			Host.tap(day, tab);
			// A ListView's child count is the rows laid out on screen, five at this size, and each
			// of them is checked.
			assertEquals(5, day.lvDailyResult.getChildCount());
			for (int i = 0; i < 5; i++) {
				View row = day.lvDailyResult.getChildAt(i);
				assertWhole(row.findViewById(R.id.tvWord));
				assertWhole(row.findViewById(R.id.tvScore));
			}
		}
	}

	/**
	 * Recurses through ViewGroups and skips TextViews that are not visible; each label is passed
	 * as the assertion message so a failure names the text.
	 */
	private static void assertWhole(View view) {
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				assertWhole(((ViewGroup) view).getChildAt(i));
			}
		} else if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			TextView text = (TextView) view;
			String label = text.getText().toString();
			assertEquals(label, 1, text.getLayout().getLineCount());
			// Measuring the full string against the width between the paddings catches truncation
			// that a single line alone would hide.
			assertTrue(label, text.getPaint().measureText(label) <= text.getWidth()
					- text.getTotalPaddingLeft() - text.getTotalPaddingRight());
		}
	}
}
