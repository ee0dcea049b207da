/*
 * Shows the end-of-level summary, and one constructor variant also reports the result online. Both
 * constructors copy the level results into fields and show the interstitial ad if it has already
 * loaded. The GoogleApiClient variant also builds a GestionScoreEnLigne and queues the time
 * submission after one second. When there are no errors, it also queues an achievement unlock
 * after 1.5 seconds. onCreate saves the result locally through EnregistrementLocal, builds the
 * summary text and wires the home and restart buttons to onClick.
 */
package com.tortezo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.tortezo.enregistrer.EnregistrementLocal;
import com.tortezo.geothegame.MainActivity;
import com.tortezo.geothegame.R;
import com.tortezo.preference.LoadPreferences;
import com.tortezo.score.GestionScoreEnLigne;

/**
 * La classe FenetreDeScore permet de créer une fenêtre affichant le résumé du score
 * que l'utilisateur a obtenu à la fin de chaque niveau.
 */

public class FenetreDeScore extends Dialog implements OnClickListener {

	private ImageView homeButton, restartButton;
	private TextView scoreText;
	private EnregistrementLocal localRecord;
	private LoadPreferences preferences;
	private GestionScoreEnLigne onlineScore;
	private Activity activity;
	private Class<?> targetClass;
	/**
	 * prefix defaults to "+"; only the value "o" changes the local save key in onCreate.
	 */
	private String continent, continentSave, prefix = "+", leaderBoard, gameType;
	private Context context;
	private Intent intent;
	/**
	 * The time is kept as three separate parts. They are joined as "m:s:ms" for display and local
	 * storage, and converted to total milliseconds for the leaderboard.
	 */
	private int correctAnswers, score, errors, questionCount, minutes, seconds, milliseconds;

	public FenetreDeScore(Activity activity, Context context, String typeGame, 
			String continentSave, int score, int bonneReponse, int nombreErreur,
			int nombreCoeur, int nombreDeQuestion, int minute, int seconde, int milliSeconde,
			String continent, Class<?> toClass, String theLeaderBoard, BaseGameActivity baseGameActivity, InterstitialAd mInterstitial) {

		super(activity);
		this.gameType = typeGame;
		this.context = context;
		this.activity = activity;
		this.continentSave = continentSave;
		this.continent = continent;
		this.score = score;
		correctAnswers = bonneReponse;
		errors = nombreErreur;
		this.minutes = minute;
		this.seconds = seconde;
		this.milliseconds = milliSeconde;
		questionCount = nombreDeQuestion;
		targetClass = toClass;
		leaderBoard = theLeaderBoard;

		// Affiche une publicité interstitielle
		if(mInterstitial.isLoaded()) {
			mInterstitial.show();
		}
	}

	public FenetreDeScore(Activity activity, Context context, String typeGame, 
			String continentSave, int score, int bonneReponse, int nombreErreur,
			int nombreCoeur, int nombreDeQuestion, int minute, int seconde, int milliSeconde,
			String continent, Class<?> toClass, String prefix, String theLeaderBoard, GoogleApiClient apiClient, InterstitialAd mInterstitial) {
		super(activity);
		this.gameType = typeGame;
		this.context = context;
		this.activity = activity;
		this.continentSave = continentSave;
		this.continent = continent;
		this.score = score;
		correctAnswers = bonneReponse;
		errors = nombreErreur;
		this.minutes = minute;
		this.seconds = seconde;
		this.milliseconds = milliSeconde;
		questionCount = nombreDeQuestion;
		targetClass = toClass;
		this.prefix = prefix;
		leaderBoard = theLeaderBoard;

		// Affiche une publicité interstitielle
		if(mInterstitial.isLoaded()) {
			mInterstitial.show();
		}

		// onlineScore is created only by this constructor, and the two delayed tasks scheduled
		// next call it when they run.
		onlineScore = new GestionScoreEnLigne(context, apiClient);
		submitTime();
		unlockAchievementIfPerfect(nombreErreur);
	}

	// Envoie le score sur leaderboard après une seconde
	private void submitTime() {
		Handler handler = new Handler();
		Runnable r = new Runnable() {
			public void run() {
				// Converts to total milliseconds; for example, 2 min 5 s 300 ms gives 2*60000 +
				// 5*1000 + 300 = 125300.
				long temps = minutes * 60000 + seconds * 1000 + milliseconds;
				onlineScore.submitScore(temps, leaderBoard);
			}
		};
		// A Handler built with no argument is bound to the looper of the thread that runs the
		// constructor, so the task runs there one second later.
		handler.postDelayed(r, 1000);
	}

	//Débloquer un succès
	private void unlockAchievementIfPerfect(int nombreErreur) {
		Handler handler = new Handler();
		// Only a run with zero errors schedules the unlock. The 1500 ms delay places it after the
		// score submission, which is scheduled at 1000 ms.
		if(nombreErreur == 0)
		{
			Runnable r = new Runnable() {
				public void run() {

					// Passes the same leaderboard string that the score submission uses.
					onlineScore.unlockAchievement(leaderBoard);
				}
			};
			handler.postDelayed(r, 1500);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_fenetre_de_score);

		applyAnimationSetting();
		homeButton = (ImageView)findViewById(R.id.imageView_home_1) ;
		restartButton = (ImageView)findViewById(R.id.imageView_restart_1);

		scoreText = (TextView) findViewById(R.id.textView_score);

		// With prefix "o", the save key becomes "o" followed by continentSave, for example
		// "oEurope". Any other prefix, including the default "+", saves under continentSave alone.
		if(prefix.equals("o")) {

			localRecord = new EnregistrementLocal(gameType, prefix+continentSave, score, 
					minutes+":"+seconds+":"+milliseconds, context);

		} else {

			localRecord = new EnregistrementLocal(gameType, continentSave, score, 
					minutes+":"+seconds+":"+milliseconds, context);
		}

		// Builds four lines: score, correct answers over question count, errors, and time. For
		// example, 7 correct answers out of 10 questions shows "7/10".
		scoreText.setText(context.getString(R.string.strScore)+" "+ score + "\n" +
				context.getString(R.string.strBonnesReponses) +" "+ correctAnswers + 
				"/" + questionCount + "\n" + context.getString(R.string.strError)+
				" "+ errors + "\n"+context.getString(R.string.strTemps)+" "
				+ minutes+":"+seconds+":"+milliseconds+"\n");

		homeButton.setOnClickListener(this);
		restartButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch(v.getId()) {

		case R.id.imageView_restart_1:

			// Closes the dialog and finishes the quiz activity, then starts a fresh instance of
			// targetClass with the same continent and leaderboard extras, so the level is played
			// again.
			dismiss();
			activity.finish();
			intent = new Intent(context, targetClass);
			intent.putExtra("Continent", continent);
			intent.putExtra("Classement", leaderBoard);
			activity.startActivity(intent);

			break;

		case R.id.imageView_home_1:

			// Here the activity is finished before the dialog is dismissed, the reverse of the
			// order used for restart.
			activity.finish();
			dismiss();
			intent = new Intent(context, MainActivity.class);
			activity.startActivity(intent);

			break;

		}
	}

	/**
	 * Reads the animation flag through LoadPreferences; when it is on, the window uses the
	 * chronometer dialog animation style.
	 */
	void applyAnimationSetting() {
		preferences = new LoadPreferences(activity.getApplicationContext(), "nothing");
		if(preferences.isAnimation()) {
			getWindow().getAttributes().windowAnimations = R.style.DialogAnimationChronometre;
		}
	}
}
