/*
 * Pauses a running quiz with a dialog offering resume, restart and home. The constructor starts
 * threadPause right away and keeps threadRun to start when the player resumes. Restart finishes
 * the activity and relaunches targetClass with the same continent and leaderboard extras. Home
 * finishes the activity and opens MainActivity.
 */
package com.tortezo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortezo.geothegame.MainActivity;
import com.tortezo.geothegame.R;
import com.tortezo.preference.LoadPreferences;

/**
 * La classe PauseActivity permet de créer une fenêtre de pause pour interrompre momentanément
 * n'importe quelle activité de quiz.
 */
public class PauseActivity extends Dialog implements OnClickListener {

	private Activity activity;
	private Class<?> targetClass;
	private ImageView resumeButton, restartButton, homeButton;
	private TextView titleText;
	private Typeface typeface;
	/**
	 * Held until the resume button is pressed; only that click starts it.
	 */
	private Thread runThread;
	private Context context;
	private LoadPreferences preferences;
	private Intent intent;
	private String continent, information, leaderBoard;

	public PauseActivity(Activity activity, Context context, String type,
			Thread threadPause, Thread threadRun, String continent, Class<?> toClass,
			String information, String theLeaderBoard) {
		super(activity);
		this.context = context;
		this.activity = activity;
		this.continent = continent;
		targetClass = toClass;
		this.information = information;

		leaderBoard = theLeaderBoard;
		// The pause thread starts as soon as the dialog is constructed, not when it is shown.
		threadPause.start();
		runThread = threadRun;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_pause);

		applyAnimationSetting();
		typeface = Typeface.createFromAsset(activity.getAssets(),"BorisBlackBloxxDirty.ttf"); 
		resumeButton = (ImageView) findViewById(R.id.imageView_resume);
		restartButton = (ImageView)findViewById(R.id.imageView_restart_1) ;
		homeButton = (ImageView)findViewById(R.id.imageView_home_1) ;
		titleText = (TextView)findViewById(R.id.textView_pause);

		titleText.setTypeface(typeface);
		resumeButton.setOnClickListener(this);
		restartButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch(v.getId()) {

		case R.id.imageView_resume:

			this.dismiss();
			// Resuming closes the dialog and then starts the thread supplied for this purpose.
			// Thread.start throws IllegalThreadStateException if that same Thread object was
			// already started.
			runThread.start();
			break;

		case R.id.imageView_restart_1:

			dismiss();
			activity.finish();
			// Reuses the continent and leaderboard extras, so the same quiz restarts from the
			// beginning.
			intent = new Intent(context, targetClass);
			intent.putExtra("Continent", continent);
			intent.putExtra("Classement", leaderBoard);
			activity.startActivity(intent);
			break;

		case R.id.imageView_home_1:

			dismiss();
			activity.finish();
			intent = new Intent(context, MainActivity.class);
			activity.startActivity(intent);
			break;
		}
	}

	/**
	 * When the stored animation flag is on, the window uses the pause-specific animation style.
	 */
	void applyAnimationSetting() {
		preferences = new LoadPreferences(activity.getApplicationContext(), "nothing");
		if(preferences.isAnimation()) {
			getWindow().getAttributes().windowAnimations = R.style.DialogAnimationPause; 
		}
	}
}
