/*
 * Score menu. One button opens the local tables in MainScore, and two others open the Google Play
 * Games leaderboard and achievement screens when the API client is connected. While it is
 * disconnected, those two buttons open Reglage for a result instead and show a connection toast.
 * Every result-returning launch uses request code 1, and a RESULT_CANCELED coming back with that
 * code sends the user to MainActivity. The sign-in callbacks are empty, so sign-in state is only
 * read when a button is clicked.
 */
package com.tortezo.score;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.tortezo.geothegame.MainActivity;
import com.tortezo.geothegame.R;
import com.tortezo.gestion.Reglage;

public class Score extends BaseGameActivity  {
	
	/**
	 * Shared by Reglage and both Games screens, so onActivityResult cannot tell them apart;
	 * cancelling any of them leads to MainActivity.
	 */
	private final int requestCode = 1;
	
	/*Initialisation des objets Google Games*/
	private GoogleApiClient apiClient;
	private Typeface typeface;
	


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		apiClient = getApiClient();
		
		setContentView(R.layout.activity_score);

		// Loaded once from assets and applied to all three buttons at the end of onCreate.
		typeface=Typeface.createFromAsset(getAssets(), "BorisBlackBloxxDirty.ttf");
		
		Button scoreLocale = (Button) findViewById(R.id.local);
		scoreLocale.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(getApplicationContext(), MainScore.class);
				startActivity(intent);
				
			}
		});
		
		
		Button scoreEnLigne = (Button) findViewById(R.id.enligne);
		scoreEnLigne.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				if(apiClient.isConnected()){
				
					showLeaderboards();
					
				}else{
					
					Intent intent = new Intent(getApplicationContext(), Reglage.class);
					startActivityForResult(intent, requestCode);
					Toast.makeText(getApplicationContext(), getString(R.string.message_connexion), Toast.LENGTH_LONG).show();
				}
			
			}
		});
		
		
		
		Button scoreEtoile = (Button) findViewById(R.id.bonus);
		scoreEtoile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(apiClient.isConnected()){
					
					showAchievements();
					
				}else{
					Intent intent = new Intent(getApplicationContext(), Reglage.class);
					startActivityForResult(intent, requestCode);
					
					Toast.makeText(getApplicationContext(), getString(R.string.message_connexion), Toast.LENGTH_LONG).show();
				}
				
			}
		});
		
		
		scoreEnLigne.setTypeface(typeface);
		scoreLocale.setTypeface(typeface);
		scoreEtoile.setTypeface(typeface);
		
}


	@Override
	public void onSignInFailed() {
		
	}


	@Override
	public void onSignInSucceeded() {
		
	}
	
	
	



	/**
	 * Show all leaderboards
	 */
	public void showLeaderboards() {
		// A second guard after the click handler's isConnected check; when signed out, nothing is
		// launched.
		if (isSignedIn())
			startActivityForResult(Games.Leaderboards
					.getAllLeaderboardsIntent(getApiClient()), requestCode);
	}

	/**
	 * Show the achievements UI
	 */
	public void showAchievements() {
		if (isSignedIn()) {
			startActivityForResult(Games.Achievements
					.getAchievementsIntent(getApiClient()), requestCode);
		}
	}

	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The literal 1 equals the requestCode field; leaving Reglage or a Games screen with the
		// back button returns RESULT_CANCELED.
		if(requestCode == 1 && resultCode == RESULT_CANCELED){
			Intent intent = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(intent);
			
		}
		
	}
	
	
	

}
