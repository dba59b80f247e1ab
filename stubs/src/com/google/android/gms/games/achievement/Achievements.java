// Stand-in for Google Play Games' Achievements (sign-in service): unlocks are kept in memory.
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashSet;
import java.util.Set;

public class Achievements {
	private final Set<String> unlocked = new HashSet<String>();

	public void unlock(GoogleApiClient client, String id) {
		if (!client.isConnected())
			throw new IllegalStateException("GoogleApiClient is not connected");
		// Kept only in memory here; Play Games records unlocks on its server.
		unlocked.add(id);
	}

	public boolean isUnlocked(String id) {
		return unlocked.contains(id);
	}
}
