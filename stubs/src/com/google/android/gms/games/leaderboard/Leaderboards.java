// Stand-in for Google Play Games' Leaderboards (sign-in service): the best score per leaderboard is kept in memory.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

import java.util.HashMap;
import java.util.Map;

public class Leaderboards {
	private final Map<String, Long> best = new HashMap<String, Long>();

	public interface SubmitScoreResult extends Result {
	}

	public PendingResult<SubmitScoreResult> submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score) {
		if (!client.isConnected())
			throw new IllegalStateException("GoogleApiClient is not connected");
		// Only a higher score replaces the stored one, and nothing reaches a server; the real call
		// submits to Play Games.
		if (score > getSubmittedScore(leaderboardId))
			best.put(leaderboardId, score);
		return new PendingResult<SubmitScoreResult>(new SubmitScoreResult() {
		});
	}

	public long getSubmittedScore(String leaderboardId) {
		Long score = best.get(leaderboardId);
		return score == null ? -1 : score;
	}

	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
		if (!client.isConnected())
			throw new IllegalStateException("GoogleApiClient is not connected");
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
	}
}
