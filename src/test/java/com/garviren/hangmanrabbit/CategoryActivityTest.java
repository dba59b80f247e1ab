/*
 * Checks three things on the category screen. Each of the seven tiles must start the game screen
 * with its own table and picture. The random tile must start the game with one of those same table
 * and picture pairs. Back must finish the category screen.
 */
package com.garviren.hangmanrabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garviren.hangmanrabbit.enums.TABLES;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

	@Test
	public void tilesOpenTheirGameRandomOpensOneOfThemBackLeaves() {
		MainMenuActivity menu = Host.playLocal();
		Host.tap(menu, R.id.btnPlay);
		CategoryActivity categories = Host.open(menu, CategoryActivity.class);
		int[] tiles = { R.id.rlPersonality, R.id.rlSports, R.id.rlKids, R.id.rlDictionary, R.id.rlJusFun,
				R.id.rlPlaces, R.id.rlBusiness };
		TABLES[] tables = { TABLES.personalities, TABLES.sports, TABLES.kids, TABLES.dictionary,
				TABLES.justfun, TABLES.palces, TABLES.business };
		int[] pictures = { R.drawable.ic_personal, R.drawable.ic_supports, R.drawable.kids_ic,
				R.drawable.ic_dictionary, R.drawable.ic_fun, R.drawable.ic_places, R.drawable.ic_bar_chart };
		// Maps each table to the picture its own tile sent, so a random pick can be checked as a
		// real pair.
		Map<TABLES, Integer> games = new HashMap<TABLES, Integer>();
		for (int i = 0; i < tiles.length; i++) {
			Host.tap(categories, tiles[i]);
			Intent game = shadowOf(categories).getNextStartedActivity();
			assertEquals(MainScreenActivity.class.getName(), game.getComponent().getClassName());
			assertEquals(tables[i], game.getSerializableExtra("table"));
			assertEquals(pictures[i], game.getIntExtra("ImageId", 0));
			games.put(tables[i], pictures[i]);
		}
		// Twenty taps give many random picks. Each must match a pair recorded above, so an unknown
		// table or a table with another tile's picture fails.
		for (int i = 0; i < 20; i++) {
			Host.tap(categories, R.id.rlRandom);
			Intent game = shadowOf(categories).getNextStartedActivity();
			assertEquals(MainScreenActivity.class.getName(), game.getComponent().getClassName());
			assertEquals(games.get(game.getSerializableExtra("table")), (Integer) game.getIntExtra("ImageId", 0));
		}
		Host.tap(categories, R.id.btnBack);
		assertTrue(categories.isFinishing());
	}
}
