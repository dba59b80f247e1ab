// Stand-in for Google Play Games' Games (sign-in service): the account comes from the google.account property.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public final class Games {
	public static final Api API = new Api();
	public static final Achievements Achievements = new Achievements();
	public static final Leaderboards Leaderboards = new Leaderboards();
	public static final TurnBasedMultiplayer TurnBasedMultiplayer = new TurnBasedMultiplayer();

	private Games() {
	}

	public static String getCurrentAccountName(GoogleApiClient client) {
		if (!client.isConnected())
			throw new IllegalStateException("GoogleApiClient is not connected");
		// Reads a system property rather than asking Play Games for the signed-in account.
		return System.getProperty("google.account", "player@example.com");
	}
}
