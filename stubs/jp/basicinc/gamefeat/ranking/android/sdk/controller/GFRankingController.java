// Stand-in for the GameFeat ranking service: no server. Scores sent are kept in memory for each
// ranking id, and the board is a dialog listing them, best first.
package jp.basicinc.gamefeat.ranking.android.sdk.controller;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GFRankingController {
	private static GFRankingController sInstance;
	private static final Map<String, List<Long>> sScores = new HashMap<String, List<Long>>();

	public static synchronized GFRankingController getIncetance(final Context pContext) {
		if (sInstance == null) {
			sInstance = new GFRankingController();
		}
		return sInstance;
	}

	public void sendScore(final String[] pRankingIds, final String[] pScores) {
		synchronized (sScores) {
			for (int i = 0; i < pRankingIds.length; i++) {
				List<Long> scores = sScores.get(pRankingIds[i]);
				if (scores == null) {
					scores = new ArrayList<Long>();
					sScores.put(pRankingIds[i], scores);
				}
				scores.add(Long.valueOf(pScores[i]));
				Collections.sort(scores, Collections.reverseOrder());
			}
		}
	}

	public static void show(final Context pContext, final String pRankingId) {
		final StringBuilder board = new StringBuilder();
		synchronized (sScores) {
			final List<Long> scores = sScores.get(pRankingId);
			if (scores != null) {
				for (int i = 0; i < scores.size(); i++) {
					board.append(i + 1).append(". ").append(scores.get(i)).append('\n');
				}
			}
		}
		new AlertDialog.Builder(pContext).setTitle("Ranking " + pRankingId)
				.setMessage(board.length() == 0 ? "No scores yet" : board.toString().trim())
				.setNegativeButton("Close", null).show();
	}
}
