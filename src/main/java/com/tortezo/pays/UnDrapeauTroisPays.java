/*
 * Runs a timed quiz round in which each question fills a text and flag image and offers three
 * answer buttons, all drawn from the country table of the continent passed in the starting Intent.
 * onCreate builds the table, the random draw and the image and button helpers, then startTimers
 * launches a per-question limit (a filling wheel or a countdown, chosen in preferences) and a
 * running clock. A click or a timeout goes through onAnswer or onTimeout, which update the
 * counters and lives, build a new question from fresh GestionNombreAleatoire,
 * ImageLanguesOfficielles and GestionBouton objects, and restart the timers. checkEnd shows the
 * score window when lives reach zero or every question has been answered correctly. The running
 * and paused flags, shared with the pause dialog's threads and onPause, keep timers from being
 * scheduled while play is stopped.
 */
package com.tortezo.pays;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.tortezo.boutons.GestionBouton;
import com.tortezo.dialog.FenetreDeScore;
import com.tortezo.dialog.PauseActivity;
import com.tortezo.geothegame.ProgressWheel;
import com.tortezo.geothegame.R;
import com.tortezo.gestion.GestionErreurBouton;
import com.tortezo.gestion.GestionNombreAleatoire;
import com.tortezo.gestion.NomDesFichiers;
import com.tortezo.gestion.TableauTailleRemplissage;
import com.tortezo.image_manager.ImageLanguesOfficielles;
import com.tortezo.preference.LoadPreferences;
import com.tortezo.sound.Sound;
import com.tortezo.toast.ToastMaker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("SimpleDateFormat")
public class UnDrapeauTroisPays extends BaseGameActivity implements View.OnClickListener {
	/**
	 * The three answer buttons, indexed 0 to 2 in the same order as buttonIds; onClick passes that
	 * index to GestionBouton.isAnswerCorrect.
	 */
	private Button[] buttons;
	private int[] buttonIds = { R.id.button_1, R.id.button_2, R.id.button_3 };
	private TableauTailleRemplissage countryTable;
	private String continent, classement;
	private TextView questionText, livesText, timerText, correctText,
			countdownText;
	private ImageLanguesOfficielles officialLanguageImages;
	/**
	 * lives is overwritten in onCreate by the preference value; secondsLeft is the countdown's
	 * current value and timeLimit the per-question limit in seconds, read again on each
	 * startTimers.
	 */
	private int lives = 5, secondsLeft, timeLimit;
	/**
	 * minutes and seconds make up the running clock shown in timerText and passed to the score
	 * window.
	 */
	private int barColor = Color.parseColor("#333333"), minutes = 0, seconds = 0;
	private ImageView answerImage, pauseButton, flagImage;
	private NomDesFichiers fileNames;
	private Intent intent;
	private FenetreDeScore scoreWindow;
	private PauseActivity pauseDialog;
	private Handler handler;
	/**
	 * The numbers chosen for the current question, handed to the next draw through
	 * choisirNombresDifferents.
	 */
	private int[] indices;
	/**
	 * totalHits and correctCount both rise on each correct answer; questionCount is the number of
	 * table lines, and the round is won when correctCount reaches it. angleStep and progressAngle
	 * drive the wheel timer.
	 */
	private int totalHits = 0, correctCount = 0, errorCount = 0, questionCount,
			angleStep, progressAngle;
	/**
	 * One mark per table line: "-" until that line's question is answered correctly, then "+";
	 * each new GestionNombreAleatoire is built from it.
	 */
	private String[] answerMarks;
	/**
	 * timer enforces the per-question limit and chronoTimer advances the running clock; both are
	 * cancelled and recreated, never rescheduled.
	 */
	private Timer chronoTimer, timer;
	private ProgressWheel progressWheel;
	private Thread pauseThread, resumeThread;
	private ToastMaker toastMaker;
	/**
	 * running false stops startTimers and restartTimer from scheduling anything and keeps
	 * onTimeout from posting a new question; paused stops onPause from opening a second pause
	 * dialog.
	 */
	private boolean paused = false, running = true, circleMode = false;
	private GestionBouton boutons;
	private Animation animation;
	private Sound sound;
	private GestionNombreAleatoire randomManager;
	private LoadPreferences preferences;
	private GestionErreurBouton erreurBouton;
	private String continentName, finishTime, chronoMode;
	private Date startDate;
	private SimpleDateFormat dateFormat;
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedState) {
		// A window feature has to be requested before content is set, hence before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedState);
		setContentView(R.layout.content_un_drapeau_trois_pays);
		
		// The interstitial starts loading now and is only handed to the score window at the end of
		// the round.
		interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
		interstitialAd.loadAd(new AdRequest.Builder().build()); 
		
		progressWheel = (ProgressWheel) findViewById(R.id.progressBar1);
		progressWheel.setBarColor(barColor);
		animation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.answer_image_animation);
		applyTransition();
		sound = new Sound( getApplicationContext() );
		intent = getIntent();
		continent = intent.getStringExtra("Continent");
		classement = intent.getStringExtra("Classement");
		setContinentName(continent);
		// Views are looked up before the helpers below, which receive questionText, flagImage and
		// buttons.
		initViews();

		countryTable = new TableauTailleRemplissage("Pays_Continent", continent, getApplicationContext());
		// Every entry starts as "-", meaning no question has been answered yet.
		answerMarks = new String[countryTable.getLineCount()];
		for (int i = 0; i < countryTable.getLineCount(); i++) {
			answerMarks[i] = "-";
		}

		randomManager = new GestionNombreAleatoire(countryTable.getLineCount(),
				answerMarks);
		fileNames = new NomDesFichiers(continent, "Link_Continent",
				countryTable.getLineCount(), getApplicationContext());
		// The first question is drawn here; later ones use choisirNombresDifferents with the
		// previous indices.
		randomManager.choisirDeuxNombres(countryTable.getLineCount());
		officialLanguageImages = new ImageLanguesOfficielles(questionText,
				flagImage, fileNames.getIdentifiants(), randomManager
						.getIndexQuestion(), countryTable.getLines(),getApplicationContext());
		boutons = new GestionBouton(randomManager.getOrdreReponse(), buttons,
				randomManager.getIndexQuestion(), countryTable.getLines(),
				randomManager.getNombresChoisis(),getApplicationContext());
		questionCount = countryTable.getLineCount();
		indices = randomManager.getNombresChoisis();

		// Created on the UI thread, so the delayed new-question tasks posted to it run there.
		handler = new Handler();
		preferences = new LoadPreferences(getApplicationContext());
		toastMaker = new ToastMaker(getApplicationContext(),this);
		// Only the millisecond field of the time since startDate is kept, so finishTime is always
		// three digits from "000" to "999" and Integer.parseInt cannot fail on it; a game of
		// 65.047 s gives "047", which is passed on as 47.
		dateFormat = new SimpleDateFormat("SSS");
		startDate = new Date();

		/* RÉCUPÈRE LE COMPTEUR DE Vie DANS LES PRÉFÉRENCES */
		lives = preferences.getHeartCount();
		livesText.setText("" + lives);
		toastMaker.showMessage(getString(R.string.message_about_influence), 105 );
		// Runs last because startTimers reads the timer length and shape from preferences, created
		// just above.
		startTimers();
	}

	// ///////// ON INITIALISE LES VUES ////////////////

	private void initViews() {

		buttons = new Button[3];

		for (int i = 0; i < 3; ++i) {
			buttons[i] = (Button) findViewById(buttonIds[i]);
			buttons[i].setOnClickListener(this);
		}

		questionText = (TextView) findViewById(R.id.visualQuestion);
		livesText = (TextView) findViewById(R.id.livesText);
		countdownText = (TextView) findViewById(R.id.countdown);
		timerText = (TextView) findViewById(R.id.timerText);
		answerImage = (ImageView) findViewById(R.id.answerImage);
		pauseButton = (ImageView) findViewById(R.id.pauseButton);
		flagImage = (ImageView) findViewById(R.id.propositionFlag);
		correctText = (TextView) findViewById(R.id.correctText);
		pauseButton.setOnClickListener(this);

	}

	// /////// GESTION DES ÉVÉNEMENTS ////////////////

	@Override
	public void onClick(View view) {
		// Each answer button maps to its position 0 to 2 in GestionBouton; the pause icon opens
		// the pause dialog.
		switch (view.getId()) {
		case R.id.button_1:
			onAnswer(boutons.isAnswerCorrect(0));
			break;

		case R.id.button_2:
			onAnswer(boutons.isAnswerCorrect(1));
			break;

		case R.id.button_3:
			onAnswer(boutons.isAnswerCorrect(2));
			break;

		case R.id.pauseButton:
			pauseGame();
			break;
		}
	}

	// CETTE METHODE SE DELCENCHE LORSQUE L'UTILISATEUR CLIQUE SUR UN BOUTON
	// RÉPONSE
	void onAnswer(boolean correct) {
		// A wrong answer costs a life and stops both the question timer and the running clock;
		// GestionErreurBouton then marks the choices while the buttons stay disabled.
		if (correct == false) {
			errorCount++;
			sound.playSoundOne();
			finishTime = dateFormat.format(new Date(System.currentTimeMillis() - startDate.getTime()));
			chronoTimer.cancel();
			timer.cancel();
			lives--;
			animateView(answerImage, animation);
			livesText.setText("" + lives);
			erreurBouton = new GestionErreurBouton(buttons, boutons
					.getCorrectFlags(), boutons.getLabels(), getApplicationContext());
			disableButtons();
			Runnable refreshTask = new Runnable() {
				public void run() {
					// Draws a new question from the current answerMarks and the previous indices,
					// then rebuilds the image and button helpers around it; startTimers schedules
					// nothing if the game was paused meanwhile.
					randomManager = new GestionNombreAleatoire(questionCount, answerMarks);
					randomManager.choisirNombresDifferents(indices, questionCount);
					officialLanguageImages = new ImageLanguesOfficielles(questionText,
							flagImage, fileNames.getIdentifiants(), randomManager
									.getIndexQuestion(), countryTable.getLines(),
							getApplicationContext());
					boutons = new GestionBouton(randomManager.getOrdreReponse(),
							buttons, randomManager.getIndexQuestion(), countryTable
									.getLines(), randomManager.getNombresChoisis(),
							getApplicationContext());
					indices = randomManager.getNombresChoisis();
					enableButtons();
					startTimers();
				}
			};
			// The new question arrives two seconds later, so the highlight from
			// GestionErreurBouton stays visible while the buttons are disabled; none comes once
			// the last life is lost.
			if (lives != 0) {
				handler.postDelayed(refreshTask, 2000);
			}
			if (lives == 0) {
				// The losing score window takes classement followed by the activity, whereas the
				// winning one below takes "o", classement and the games API client.
				scoreWindow = new FenetreDeScore(
						UnDrapeauTroisPays.this, getApplicationContext(),
						getString(R.string.self_name), continentName,
						totalHits, correctCount, errorCount, lives,
						questionCount, minutes, seconds, Integer
								.parseInt(finishTime), continent, getClass(),
						classement, UnDrapeauTroisPays.this, interstitialAd);
				checkEnd();

			}
		} else {
			// Both timers stop at once so the next question starts from a fresh countdown or
			// wheel.
			timer.cancel();
			chronoTimer.cancel();
			totalHits++;
			sound.playSoundTwo();
			correctCount++;
			correctText.setText(correctCount + " " + getString(R.string.text_words)  );
			finishTime = dateFormat.format(new Date(System.currentTimeMillis() - startDate.getTime()));
			// With 10 table lines, the tenth correct answer opens the score window.
			if (correctCount == questionCount) {
				chronoTimer.cancel();
				timer.cancel();
				scoreWindow = new FenetreDeScore(
						UnDrapeauTroisPays.this, getApplicationContext(),
						getString(R.string.self_name), continentName,
						totalHits, correctCount, errorCount, lives,
						questionCount, minutes, seconds, Integer
								.parseInt(finishTime), continent, getClass(),
						"o", classement, getApiClient(), interstitialAd);
				checkEnd();
			}
			// The answered line is marked "+" before the next GestionNombreAleatoire is built from
			// answerMarks.
			answerMarks[randomManager.getIndexQuestion()] = "+";
			randomManager = new GestionNombreAleatoire(questionCount,
					answerMarks);
			
			randomManager.choisirNombresDifferents(indices, questionCount);
			officialLanguageImages = new ImageLanguesOfficielles(questionText,
					flagImage, fileNames.getIdentifiants(), randomManager
							.getIndexQuestion(), countryTable.getLines(),getApplicationContext());
			boutons = new GestionBouton(randomManager.getOrdreReponse(),
					buttons, randomManager.getIndexQuestion(), countryTable
							.getLines(), randomManager.getNombresChoisis(),getApplicationContext());
			indices = randomManager.getNombresChoisis();
			// A new question is drawn even after the last one; only the timer restart is skipped
			// in that case.
			if (correctCount != questionCount) {

				startTimers();

			}
		}
	}

	// CETTE MÉTHODE SE DEECLENCHE LORSQUE LE TEMPS DÉPASSE LE TEMPS DE RÉPONSE
	private void onTimeout() {
		// Reached from a timer task after it has already taken a life; unlike a wrong answer it
		// leaves errorCount unchanged and, unless lives are gone, keeps chronoTimer running, so
		// the clock goes on through the two-second pause.
		timer.cancel();
		animateView(answerImage, animation);
		erreurBouton = new GestionErreurBouton(buttons,
				boutons.getCorrectFlags(), boutons.getLabels(), getApplicationContext() );
		disableButtons();

		// With no lives left both timers stop and the score window is built from the elapsed
		// milliseconds.
		if (lives == 0) {
			timer.cancel();
			chronoTimer.cancel();
			finishTime = dateFormat.format(new Date(System.currentTimeMillis() - startDate.getTime()));
			scoreWindow = new FenetreDeScore(
					UnDrapeauTroisPays.this, getApplicationContext(),
					getString(R.string.self_name),
					continentName, totalHits, correctCount, errorCount, lives,
					questionCount, minutes, seconds, Integer
							.parseInt(finishTime), continent, getClass(),
					classement, UnDrapeauTroisPays.this, interstitialAd);
			checkEnd();
		}

		Runnable refreshTask = new Runnable() {
			public void run() {
				randomManager = new GestionNombreAleatoire(questionCount, answerMarks);
				randomManager.choisirNombresDifferents(indices, questionCount);
				officialLanguageImages = new ImageLanguesOfficielles(
						questionText, flagImage, fileNames.getIdentifiants(),
						randomManager.getIndexQuestion(), countryTable
								.getLines(),getApplicationContext());
				boutons = new GestionBouton(randomManager.getOrdreReponse(),
						buttons, randomManager.getIndexQuestion(), countryTable
								.getLines(), randomManager.getNombresChoisis(),getApplicationContext());
				indices = randomManager.getNombresChoisis();
				enableButtons();
				// Only the question timer is restarted; the running clock was never stopped.
				restartTimer();

			}
		};

		// checkEnd clears running when it shows the score window, and pauseGame clears it too, so
		// no new question is posted while running is false.
		if (running) {
			handler.postDelayed(refreshTask, 2000);
		}
	}

	// PERMET DE DESACTIVER LES BOUTONS
	private void disableButtons() {
		for (int i = 0; i < 3; ++i)
			buttons[i].setEnabled(false);
	}

	// PERMET D'ACTIVER LES BOUTONS
	private void enableButtons() {
		for (int i = 0; i < 3; ++i)
			buttons[i].setEnabled(true);
	}

	// CETTE MÉTHODE GERE LE CHRONO DÉFILANT

	private TimerTask createCircleTimer() {
		return new TimerTask() {

			@Override
			public void run() {
				// Timer tasks run on the Timer's own thread, so view updates and the shared
				// counters are handed to the UI thread.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Each tick draws the current angle, then advances it; with a 5 s limit
						// the step is 72, ticks at 0 to 4 s draw 0 to 288, and the tick at 5 s
						// draws 360 and lifts the angle to 432, which equals 360 plus the step and
						// ends the question.
						progressWheel.setProgress(progressAngle);
						progressAngle = progressAngle + angleStep;

						// The equality test relies on angleStep dividing 360 exactly, which holds
						// for the four steps set in startTimers.
						if (progressAngle == 360 + angleStep) {
							timer.cancel();
							// The life is taken here, on the UI thread, before onTimeout runs; the
							// angle is reset so the next wheel starts empty.
							lives--;
							livesText.setText("" + lives);
							progressAngle = 0;
							onTimeout();

						}

					}
				});
			}
		};
	}

	// CE CHRONO A COMPTE A REBOURS
	private TimerTask createCountdownTimer() {
		return new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// The display runs from timeLimit down to 0; with a 10 s limit the tick at
						// 10 s shows 0, drops secondsLeft to -1 and ends the question, and
						// secondsLeft is reset for the next one.
						countdownText.setText("" + secondsLeft);
						secondsLeft--;
						if (secondsLeft == -1) {
							timer.cancel();
							lives--;
							livesText.setText("" + lives);
							secondsLeft = timeLimit;
							onTimeout();

						}
					}
				});
			}
		};
	}

	private void startCircleTimer() {
		// First tick at once, then every second at a fixed rate.
		timer.scheduleAtFixedRate(createCircleTimer(), 0, 1000);
	}

	private void startCountdownTimer() {
		timer.scheduleAtFixedRate(createCountdownTimer(), 0, 1000);

	}

	private void startTimers() {

		// A cancelled java.util.Timer can never be scheduled again, so both timers are rebuilt
		// each time play resumes, after the ones already there are stopped, so a resume and a
		// pending new question never leave two of them running.
		if (timer != null) {
			timer.cancel();
			chronoTimer.cancel();
		}
		timer = new Timer();
		chronoTimer = new Timer();
		progressAngle = 0;
		timeLimit = preferences.getTimerSeconds();
		chronoMode = preferences.getTimerShape();
		if (chronoMode.equals("Cercle")) {
			circleMode = true;
			// Each step times its limit equals 360 degrees, e.g. 10 × 36; any other limit leaves
			// angleStep as it was.
			switch (timeLimit) {
			case 5:
				angleStep = 72;
				break;

			case 10:
				angleStep = 36;
				break;

			case 15:
				angleStep = 24;
				break;
			case 20:
				angleStep = 18;
				break;

			}

			// With running false, as during a pause, the timers are created but nothing is
			// scheduled on them.
			if (running) {
				startCircleTimer();
				startChrono();
			}

		} else {
			circleMode = false;
			// The wheel keeps its place in the layout.
			progressWheel.setVisibility(View.INVISIBLE);
			secondsLeft = timeLimit;
			if (running) {
				startCountdownTimer();
				startChrono();
			}
		}
	}

	// CE CHRONO COMMENCE A 0 SECONDES ET A 0 MINUTE.
	// IL S'ARRÊTE SI L'UTILISATEUR SE TROMPE OU SI TOUS LES DRAPEAUX ONT ÉTÉ
	// TROUVÉS

	private void startChrono() {
		// minutes and seconds are never reset, so the displayed time adds up across all questions.
		// The Timer created in startTimers is stopped before it is replaced.
		chronoTimer.cancel();
		chronoTimer = new Timer();

		chronoTimer.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {

				runOnUiThread(new Runnable() {

					public void run() {

						timerText.setText(String.valueOf(minutes + ":"
								+ seconds));
						// The clock shows the count before incrementing, and the values are joined
						// without zero padding, so 65 s appears as 1:5.
						seconds++;
						if (seconds == 60) {
							seconds = 0;
							minutes++;
						}
					}
				});
			}
		}, 0, 1000);
	}

	// METHODE PERMETTANT D'APPLIQUER LES TRANSITIONS ENTRE LES ACTIVITES
	void applyTransition() {
		// A fresh LoadPreferences is made here because the preferences field is not yet set when
		// onCreate calls this.
		LoadPreferences preferences = new LoadPreferences(
				getApplicationContext(), "");
		if (preferences.isAnimation()) {
			getWindow().getAttributes().windowAnimations = R.style.FenetreAnimation;
		}
	}

	// METHODE D'ANIMATION
	void animateView(View view, Animation anim) {
		LoadPreferences preferences = new LoadPreferences(
				getApplicationContext(), "nothing");
		// Same preference check as applyTransition, so the answer image animates only when
		// animations are enabled.
		if (preferences.isAnimation())
			view.startAnimation(anim);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d("OnStrop", "APPELÉ");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("OnResume", "APPELÉ");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d("OnPause", "APPELÉ");
		// Leaving the screen pauses the game unless a pause dialog or the end of the round has
		// already set paused.
		if (paused == false)
			pauseGame();

	}

	// METHODE GERANT LE MODE PAUSE DU JEU
	private void pauseGame() {
		// running is cleared at once so timer restarts are held back even before pauseThread runs.
		paused = true;
		running = false;
		// pauseThread, when run, cancels both timers after 100 ms; resumeThread restores the flags
		// and rebuilds both timers, which restarts the question limit from its full length.
		pauseThread = new Thread() {
			@Override
			public void run() {
				try {
					sleep(100);

				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				Log.d("MESSAGE", "TU ES EN MODE PAUSE");
				timer.cancel();
				chronoTimer.cancel();
			}

		};

		resumeThread = new Thread() {
			@Override
			public void run() {

				try {
					sleep(100);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}
				paused = false;
				running = true;
				Log.d("MESSAGE", "TU ES EN MODE RUN");
				// Started from the UI thread, which also runs the new question.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						startTimers();
					}
				});
			}
		};
		// Both threads, with the game type, continent and class, are handed to the pause dialog,
		// which is made non-cancelable after it is shown.
		pauseDialog = new PauseActivity(this, getApplicationContext(),
				"Drapeaux", pauseThread, resumeThread, continent, getClass(),
				"Continent", classement);
		pauseDialog.show();
		pauseDialog.setCancelable(false);
	}

	// METHODE GÉRANT LE NOM DU CONTINENT.
	private void setContinentName(String continent) {
		// Maps the continent code from the Intent to its display string for the score window; an
		// unmatched code leaves continentName unchanged.
		if (continent.equals("Afrique")) {
			continentName = getString(R.string.africa_continent);
		} else if (continent.equals("Amerique")) {
			continentName = getString(R.string.america_continent);
		} else if (continent.equals("Asie")) {
			continentName = getString(R.string.asia_continent);
		} else if (continent.equals("Oceanie")) {
			continentName = getString(R.string.oceania_continent);
		} else if (continent.equals("Europe")) {
			continentName = getString(R.string.europe_continent);
		} else if (continent.equals("World")) {
			continentName = getString(R.string.world_continent);
		}

	}

	// METHODE PERMETTANT DE MONTRER LA FENETRE DE FIN

	private void checkEnd() {
		// The loss branch also requires that the activity is not finishing; when it is, the check
		// falls through to the win test. Either branch stops the timers and sets the flags so
		// onPause opens no pause dialog and nothing restarts.
		if (lives == 0 && !(this.isFinishing())) {
			scoreWindow.show();
			scoreWindow.setCancelable(false);
			chronoTimer.cancel();
			timer.cancel();
			running = false;
			paused = true;
			sound.playSoundThree();
		} else {
			if (correctCount == questionCount) {
				scoreWindow.show();
				scoreWindow.setCancelable(false);
				chronoTimer.cancel();
				timer.cancel();
				running = false;
				paused = true;
				sound.playSoundFour();
			}

		}
	}

	// REDEMARRE LE TIMER

	private void restartTimer() {
		// Unlike startTimers it keeps the running clock going and relies on the timer tasks having
		// already reset progressAngle and secondsLeft.
		timer.cancel();
		if (circleMode && running) {
			timer = new Timer();
			startCircleTimer();
		} else if (!circleMode && running) {
			timer = new Timer();
			startCountdownTimer();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The sound player is freed when the activity goes away.
		sound.release();
	}

	/**
	 * Sign-in callbacks required by BaseGameActivity; this screen does nothing on either outcome.
	 */
	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}

}
