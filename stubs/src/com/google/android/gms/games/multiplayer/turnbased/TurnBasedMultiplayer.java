// Stand-in for Google Play Games' TurnBasedMultiplayer (sign-in service): only the opponent picker intent.
package com.google.android.gms.games.multiplayer.turnbased;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class TurnBasedMultiplayer {
	public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers, boolean allowAutomatch) {
		if (!client.isConnected())
			throw new IllegalStateException("GoogleApiClient is not connected");
		// A bare intent here; Play Games' own opens its opponent picker.
		return new Intent("com.google.android.gms.games.SELECT_OPPONENTS").putExtra("minPlayers", minPlayers)
				.putExtra("maxPlayers", maxPlayers).putExtra("allowAutomatch", allowAutomatch);
	}
}
