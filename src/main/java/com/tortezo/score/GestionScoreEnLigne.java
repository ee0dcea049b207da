/*
 * Sends scores to Google Play Games leaderboards and unlocks achievements, turning a short name
 * into the string resource whose value is the service ID: a name X becomes the resource
 * leaderboard_X or achievement_X. Nothing is sent and no toast appears while the GoogleApiClient
 * is disconnected.
 */
package com.tortezo.score;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.tortezo.geothegame.R;

public class GestionScoreEnLigne {

	private GoogleApiClient apiClient;
	private Context context;
	
	public GestionScoreEnLigne(Context context, GoogleApiClient apiClient) {
		super();
		this.apiClient = apiClient;
		this.context = context;
	}
	
	
	public void submitScore(long score, String LeaderBoardstr){
		
		
		LeaderBoardstr = "leaderboard_"+LeaderBoardstr;
		
		// getIdentifier returns 0 when no string resource has that name, and getString(0) then
		// throws Resources.NotFoundException.
		int theLeaderBoard = context.getResources().getIdentifier(LeaderBoardstr, "string", context.getPackageName());
		
		 if (apiClient.isConnected()) {
			 
			 Toast.makeText(context, context.getString(R.string.message_score_serveur), Toast.LENGTH_LONG).show();
			 Games.Leaderboards.submitScore(apiClient, context.getString(theLeaderBoard), score);
			 
		 }
		
	}
	
	
	public void unlockAchievement(String bonus){
		
		bonus = "achievement_"+bonus;
		
		int theBonus = context.getResources().getIdentifier(bonus, "string", context.getPackageName());
		
		 if (apiClient.isConnected()) {
			 
			 Toast.makeText(context, context.getString(R.string.message_bonus), Toast.LENGTH_LONG).show();
			 Games.Achievements.unlock(apiClient, context.getString(theBonus));
		 }
		
	}
}
