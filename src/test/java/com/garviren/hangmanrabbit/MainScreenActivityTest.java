/*
 * Drives the game screen under Robolectric: each test reaches it from the main menu through Play
 * and the Sports tile, then taps letter keys, icons and dialog views and checks the letters, key
 * backgrounds, hanging picture, points, hints, dialogs, sounds and analytics. Every helper that
 * clicks also idles the main looper, so work the click posts, such as showing a dialog, has run
 * before the next assertion. Points and hints are read from DynamicDatabaseSingleton, and the
 * expected numbers assume a start of 100 points and 10 hints. Dialogs are found through
 * ShadowDialog.getLatestDialog, so each check concerns whichever dialog appeared last.
 */
package com.garviren.hangmanrabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Parcel;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garviren.hangmanrabbit.databases.DynamicDatabaseSingleton;
import com.garviren.hangmanrabbit.databases.PrefsSingleton;
import com.garviren.hangmanrabbit.dialogs.CategoryCompleteDialog;
import com.garviren.hangmanrabbit.dialogs.ChallengeCompleteDialog;
import com.garviren.hangmanrabbit.dialogs.ChallengeLoseDialog;
import com.garviren.hangmanrabbit.dialogs.ExitDialog;
import com.garviren.hangmanrabbit.dialogs.HintDialog;
import com.garviren.hangmanrabbit.gettersetters.QuestionGettersSetters;
import com.garviren.hangmanrabbit.googleanalytics.GoogleAnalyticsSample;
import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainScreenActivityTest {

	/** From the start: Play, the Sports tile; returns the game. */
	private static MainScreenActivity game() {
		MainMenuActivity menu = Host.playLocal();
		Host.tap(menu, R.id.btnPlay);
		CategoryActivity categories = Host.open(menu, CategoryActivity.class);
		// Sports is the only category these tests play; the Parcel test below expects its main
		// category to be "sports".
		Host.tap(categories, R.id.rlSports);
		return Host.open(categories, MainScreenActivity.class);
	}

	/** The word the player is guessing, upper case. */
	private static String word(MainScreenActivity game) {
		return game.questions.get(game.selectedIndex).getWord().toUpperCase();
	}

	private static void key(MainScreenActivity game, char letter) {
		// Keys are indexed by letter minus 'A', so 'C' taps tvAlphabets[2]; only A to Z fit the
		// array.
		game.tvAlphabets[letter - 'A'].performClick();
		// Without this idle a dialog or score change posted by the click would not exist yet when
		// the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps n letters that are not in the word. */
	private static void wrong(MainScreenActivity game, int n) {
		String word = word(game);
		// Walks up from 'A' and taps only letters absent from the word and still enabled; the
		// caller must ask for no more misses than remain untapped.
		for (char c = 'A'; n > 0; c++) {
			// The enabled check skips keys already pressed, so wrong(game, 1) after wrong(game, 2)
			// taps a fourth distinct letter instead of repeating one.
			if (word.indexOf(c) < 0 && game.tvAlphabets[c - 'A'].isEnabled()) {
				key(game, c);
				n--;
			}
		}
	}

	/** Taps every letter of the word not tapped yet. */
	private static void solve(MainScreenActivity game) {
		for (char c : word(game).toCharArray()) {
			// Spaces are skipped because they have no key, and the enabled check taps a repeated
			// letter once, e.g. "BALL" taps B, A and L.
			if (c != ' ' && game.tvAlphabets[c - 'A'].isEnabled()) {
				key(game, c);
			}
		}
	}

	/**
	 * Returns the dialog it clicked so callers can still check its type or whether it closed after
	 * the tap.
	 */
	private static Dialog tapDialog(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	private static int points() {
		return DynamicDatabaseSingleton.getInstance(RuntimeEnvironment.getApplication()).getUserCurrentScores();
	}

	private static int background(TextView view) {
		// getCreatedFromResId names the drawable resource behind the background, so a key's state
		// is checked by resource id, not by pixels.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static int hangPicture(MainScreenActivity game) {
		ImageView hang = (ImageView) game.findViewById(R.id.ivAnimation);
		// The cast assumes the picture is a BitmapDrawable; the bitmap's shadow records which anim
		// resource it was decoded from.
		return shadowOf(((BitmapDrawable) hang.getDrawable()).getBitmap()).getCreatedFromResId();
	}

	@Test
	public void lettersFillOrHangThenSolvedWordScoresAndBringsNextWord() throws Exception {
		MainScreenActivity game = game();
		// mTracker is private in GoogleAnalyticsSample, which the game screen extends, so it is
		// read by reflection; the first hit must carry the screen name under "&cd".
		Field tracker = GoogleAnalyticsSample.class.getDeclaredField("mTracker");
		tracker.setAccessible(true);
		assertEquals("Category Based Game Screen",
				((Tracker) tracker.get(game)).sentHits.get(0).get("&cd"));
		assertNull(ShadowDialog.getLatestDialog());

		String word = word(game);
		char right = word.charAt(0);
		key(game, right);
		for (int i = 0; i < word.length(); i++) {
			char c = word.charAt(i);
			// Expected text per slot: the tapped letter where it occurs, "-" for a space, blank
			// elsewhere; e.g. "SKI JUMP" after S gives "S", "", "", "-", "", "", "", "".
			assertEquals(c == right ? "" + c : c == ' ' ? "-" : "", game.tvLetters[i].getText().toString());
		}
		assertEquals(R.drawable.ic_btn_correct, background(game.tvAlphabets[right - 'A']));

		wrong(game, 2);
		// miss is the first letter not in the word, which is the first key wrong() tapped.
		char miss = 'A';
		while (word.indexOf(miss) >= 0) miss++;
		assertEquals(R.drawable.ic_btn_wrong, background(game.tvAlphabets[miss - 'A']));
		// After two misses the picture is anim02; the new word below puts it back to anim01.
		assertEquals(R.drawable.anim02, hangPicture(game));
		solve(game);

		// A solved word is worth 50 and each of the two misses takes 5 off, so won is 40; the
		// correct letter costs nothing.
		int won = 50 - 2 * 5;
		assertEquals(100 + won, points());
		Dialog done = ShadowDialog.getLatestDialog();
		assertTrue(done instanceof ChallengeCompleteDialog);
		assertEquals("" + won, ((TextView) done.findViewById(R.id.tvScore)).getText().toString());
		// Tapping the completion dialog brings the next word; the finished question leaves the
		// list, so five Sports questions become 4.
		tapDialog(R.id.llMain);
		assertEquals(4, game.questions.size());
		assertNotEquals(word, word(game));
		// The key pressed for the old word is enabled again for the new one.
		assertTrue(game.tvAlphabets[right - 'A'].isEnabled());
		assertEquals(R.drawable.anim01, hangPicture(game));
	}

	@Test
	public void ninthWrongLetterLosesAndLastWordShowsCategoryTotal() {
		MainScreenActivity game = game();
		String word = word(game);
		wrong(game, 9);
		Dialog lost = ShadowDialog.getLatestDialog();
		assertTrue(lost instanceof ChallengeLoseDialog);
		// The lose dialog shows the answer; it is upper-cased here to compare with word().
		assertEquals(word, ((TextView) lost.findViewById(R.id.tvAnswer)).getText().toString().toUpperCase());
		int shown = ShadowDialog.getShownDialogs().size();
		// A further miss after losing must not open another dialog, so the count of shown dialogs
		// stays the same.
		wrong(game, 1);
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		// A lost word neither adds nor removes points.
		assertEquals(100, points());
		tapDialog(R.id.llMain);
		// The four questions left are solved with no misses, 50 points each.
		for (int left = 4; left > 0; left--) {
			assertNotEquals(word, word(game));
			solve(game);
			tapDialog(R.id.llMain);
		}
		Dialog end = ShadowDialog.getLatestDialog();
		assertTrue(end instanceof CategoryCompleteDialog);
		// The category dialog shows the total, 100 + 4 * 50 = 300.
		assertEquals("" + (100 + 4 * 50), ((TextView) end.findViewById(R.id.tvScores)).getText().toString());
		assertFalse(game.isFinishing());
		tapDialog(R.id.btnQuite);
		assertTrue(game.isFinishing());
	}

	@Test
	public void backAsksNoStaysYesLeaves() {
		MainScreenActivity game = game();
		Host.tap(game, R.id.btnBack);
		Dialog ask = tapDialog(R.id.btnNo);
		assertTrue(ask instanceof ExitDialog);
		assertFalse(ask.isShowing());
		assertFalse(game.isFinishing());
		Host.tap(game, R.id.btnBack);
		tapDialog(R.id.btnYes);
		assertTrue(game.isFinishing());
	}

	@Test
	public void bulbSpendsHintThroughItsKeyUntilNoneLeft() {
		MainScreenActivity game = game();
		TextView count = (TextView) game.findViewById(R.id.tvNumberOfHints);
		String word = word(game);
		// One bulb tap spends one of the 10 hints and reveals one letter.
		Host.tap(game, R.id.ivBulbHint);
		assertEquals("Hints: 9", count.getText().toString());
		int used = 0;
		// Exactly one key must end up disabled, marked correct, with its letter shown at its first
		// place in the word.
		for (char c = 'A'; c <= 'Z'; c++) {
			if (!game.tvAlphabets[c - 'A'].isEnabled()) {
				used++;
				assertEquals(R.drawable.ic_btn_correct, background(game.tvAlphabets[c - 'A']));
				assertEquals("" + c, game.tvLetters[word.indexOf(c)].getText().toString());
			}
		}
		assertEquals(1, used);
		// Nine more taps spend the rest; when a hint completes the word the completion dialog is
		// closed so the next word takes the remaining hints.
		for (int i = 0; i < 9; i++) {
			Host.tap(game, R.id.ivBulbHint);
			Dialog solved = ShadowDialog.getLatestDialog();
			if (solved != null && solved.isShowing()) {
				tapDialog(R.id.llMain);
			}
		}
		// With no hints left the tap only shows a toast; the count stays 0 on screen and in the
		// database.
		Host.tap(game, R.id.ivBulbHint);
		assertEquals(game.getString(R.string.no_hint_available), ShadowToast.getTextOfLatestToast());
		assertEquals("Hints: 0", count.getText().toString());
		assertEquals(0, DynamicDatabaseSingleton.getInstance(game).getUserCurrentHints());
	}

	@Test
	public void textHintShowsAndScrollsTheHintAndCostsOnceForItsWordOnly() {
		MainScreenActivity game = game();
		Host.tap(game, R.id.tvTapHereForHints);
		TextView hint = (TextView) game.findViewById(R.id.tvHint);
		assertEquals(View.VISIBLE, hint.getVisibility());
		assertEquals(game.questions.get(game.selectedIndex).getHints(), hint.getText().toString());
		assertEquals(View.GONE, game.findViewById(R.id.tvTapHereForHints).getVisibility());
		// A non-null animation means the hint text was set scrolling.
		assertNotNull(hint.getAnimation());
		// A second hint tap on the same word must cost nothing more: the score below expects only
		// one 10 off.
		Host.tap(game, R.id.btnHint);
		solve(game);
		// The text hint costs 10 of the word's 50, so 100 + 40.
		assertEquals(100 + 50 - 10, points());
		tapDialog(R.id.llMain);
		solve(game);
		// The next word scores a full 50, so the charge applied to the hinted word only.
		assertEquals(100 + 40 + 50, points());
	}

	@Test
	public void moreHintsTurn100PointsInto2HintsOnlyWithEnoughPoints() {
		MainScreenActivity game = game();
		TextView count = (TextView) game.findViewById(R.id.tvNumberOfHints);
		for (int i = 0; i < 2; i++) {
			Host.tap(game, R.id.tvMoreHints);
			assertTrue(ShadowDialog.getLatestDialog() instanceof HintDialog);
			// One purchase turns the 100 starting points into 2 hints on top of 10; the second
			// pass, with 0 points, must leave both values as they are.
			tapDialog(R.id.ll100Coins);
			assertEquals(0, points());
			assertEquals(12, DynamicDatabaseSingleton.getInstance(game).getUserCurrentHints());
			assertEquals("Hints: 12", count.getText().toString());
		}
		assertEquals("No enough coins", ShadowToast.getTextOfLatestToast());
		// Only the refused second purchase shows a toast.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void soundsPlayOnRightWrongSolvedLostOnlyWhileOn() {
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Every MediaPlayer the app creates is collected so played() can see which were started.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		MainScreenActivity game = game();
		wrong(game, 1);
		solve(game);
		// A miss, the correct letters and the win each start a tone.
		assertEquals(Set.of(R.raw.wrong_press, R.raw.right_press, R.raw.victory), played(players));
		tapDialog(R.id.llMain);
		wrong(game, 9);
		// Losing by nine misses starts the miss tone and the cut tone, with no victory.
		assertEquals(Set.of(R.raw.wrong_press, R.raw.cut), played(players));
		tapDialog(R.id.llMain);
		// The sound icon turns the "app_sound" preference off.
		Host.tap(game, R.id.ivSound);
		assertFalse(PrefsSingleton.getInstances(game).getBooleanDefaultTrue("app_sound"));
		wrong(game, 1);
		solve(game);
		tapDialog(R.id.llMain);
		wrong(game, 9);
		// With sound off every player made must be in END, so it was released without starting.
		for (MediaPlayer player : players) {
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		}
		assertEquals(Set.of(), played(players));
	}

	/** On a Turkish device the keys still match I in the word, and a question survives a Parcel. */
	@Test
	public void turkishDeviceSolvesWordsWithIAndQuestionsParcel() {
		Locale locale = Locale.getDefault();
		Locale.setDefault(new Locale("tr", "TR"));
		try {
			MainScreenActivity game = game();
			while (word(game).indexOf('I') < 0) {
				solve(game);
				tapDialog(R.id.llMain);
			}
			String word = word(game);
			solve(game);
			assertTrue(ShadowDialog.getLatestDialog() instanceof ChallengeCompleteDialog);
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			assertEquals("I", game.tvLetters[word.indexOf('I')].getText().toString());

			Parcel parcel = Parcel.obtain();
			parcel.writeParcelable(game.questions.get(game.selectedIndex), 0);
			// Rewinds the parcel so the read starts at the object just written.
			parcel.setDataPosition(0);
			QuestionGettersSetters back = parcel.readParcelable(QuestionGettersSetters.class.getClassLoader());
			assertEquals(word, back.getWord());
			assertEquals("sports", back.getMainCategory());
		} finally {
			// Restores the default locale so later tests in the same JVM do not run in Turkish.
			Locale.setDefault(locale);
		}
	}

	/** The tones started since the last call. */
	private static Set<Integer> played(List<MediaPlayer> players) {
		Set<Integer> tones = new HashSet<Integer>();
		for (MediaPlayer player : players) {
			if (shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED) {
				tones.add(shadowOf(player).getSourceResId());
			}
		}
		players.clear();
		return tones;
	}
}
