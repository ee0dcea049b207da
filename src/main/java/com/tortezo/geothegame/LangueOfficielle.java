package com.tortezo.geothegame;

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
import com.tortezo.gestion.GestionErreurBouton;
import com.tortezo.gestion.GestionNombreAleatoireLangue;
import com.tortezo.gestion.NomDesFichiers;
import com.tortezo.gestion.TableauTailleRemplissage;
import com.tortezo.image_manager.ImageLangueOfficielles;
import com.tortezo.preference.LoadPreferences;
import com.tortezo.sound.Sound;
import com.tortezo.toast.ToastMaker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Official-language quiz for one continent. It has three answer buttons, a per-question timer
 * (ring or countdown), lives and an elapsed clock. The question is rebuilt after every answer or
 * timeout.
 */
@SuppressLint("SimpleDateFormat")
public class LangueOfficielle extends BaseGameActivity implements View.OnClickListener {
	private ProgressWheel progressWheel;
	private ImageView flagFrame, pauseButton, flagImage;
	private TextView countryText, livesText, timerText, elapsedText, scoreText;
	private int[] answerButtonIds = { R.id.answer_1,
			R.id.answer_2, R.id.answer_3 };
	private Button[] answerButtons;
	private TableauTailleRemplissage countryList, languageList;
	private GestionNombreAleatoireLangue randomPicker;
	private GestionBouton buttonManager;
	private GestionErreurBouton buttonErrorHandler;
	private NomDesFichiers fileNames;
	private ImageLangueOfficielles imageManager;

	private String[] answerStates;
	private String ranking, continent, continentName;
	private String timerMode, elapsedTime;
	/**
	 * lives is replaced in onCreate by the preference value. elapsedMinutes/elapsedSeconds are
	 * fields, so the clock carries on across timer restarts.
	 */
	private int lives = 5, elapsedMinutes = 0, elapsedSeconds = 0,
			correctCount = 0, answeredCount = 0, wrongCount = 0;

	private Animation animation;
	private InterstitialAd interstitialAd;
	private Handler handler;
	private LoadPreferences preferences;
	private ToastMaker toastMaker;
	private SimpleDateFormat timeFormat;
	private Date startDate;
	private Sound sound;
	private FenetreDeScore scoreDialog;
	private Intent intent;
	private int[] shuffledIndexes;
	/**
	 * angleStep is the degrees the ring advances per one-second tick.
	 */
	private int totalQuestions, barColor = Color.parseColor("#333333"), initialTime, circleProgress,
			countdown, angleStep;

	private Timer gameTimer, elapsedTimer;
	private Thread pauseThread,  resumeThread ;
	private PauseActivity pauseDialog;
	/**
	 * paused stops onPause from opening a second pause dialog. running gates whether
	 * startTimers/resumeTimers schedule anything.
	 */
	private boolean paused = false, running = true, circleMode = false;

	/**
	 * Order matters. The no-title request must come before setContentView, which Android enforces.
	 * initViews must run before the managers that receive its views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 2) Suppression de la barre de titre
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 3)Execution de l'Activity
		super.onCreate(savedInstanceState);
		// 4)Lier le XML concerné à l'Activity
		setContentView(R.layout.langue);
		// 5) InterstitialAd
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
		final AdRequest adRequest = new AdRequest.Builder().build();
		// The same interstitial instance is handed to every score dialog.
		interstitialAd.loadAd(adRequest);
		// 6)Récupération de la progresswheel
		progressWheel = (ProgressWheel) findViewById(R.id.pw_spinning);
		// 7)Modification des couleurs de la Barre de progression
		progressWheel.setBarColor(barColor);
		// 8)Initialisation de l'animation
		animation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.animator.anim_rotate);
		// 9) Style de transition selon les préférences
		applyTransitionSetting();
		// 10) Récupèration de l'Intent
		intent = getIntent();
		// The "Continent" extra is required: setContinentName calls equals on it.
		continent = intent.getStringExtra("Continent");
		ranking = intent.getStringExtra("Classement");
		// 12)L-- Initialisation du SoundPool --
		sound = new Sound(getApplicationContext());
		// 13)Obtention du nom du Continent
		setContinentName(continent);
		// 14)Initialisation des Views
		initViews();
		// 15)Obtention des Tableaux
		// 15)->Obtention des Pays et des Langues
		countryList = new TableauTailleRemplissage("Pays_Continent", continent,getApplicationContext());
		languageList = new TableauTailleRemplissage("Langues", continent,getApplicationContext());
		// 16)Ajout des tableaux dans les Gestion
		// 17)->Instanciation
		// 18)Gestion des états des questions/réponses
		answerStates = new String[countryList.getLineCount()];
		// One state per country. Every country starts as "-", and a correct answer turns its slot
		// into "+".
		for (int i = 0; i < countryList.getLineCount(); i++)
			answerStates[i] = "-";
		randomPicker = new GestionNombreAleatoireLangue(
				countryList.getLineCount(), answerStates);
		fileNames = new NomDesFichiers(continent, "Link_Continent",
				countryList.getLineCount(),getApplicationContext());
		randomPicker.choisirNombresLangue(countryList.getLineCount(),
				languageList.getLines());
		// 19)->Initialisation des gestionnaires de contenu du jeu
		imageManager = new ImageLangueOfficielles(
				countryText, flagImage, fileNames.getIdentifiants(),
				randomPicker.getIndexQuestion(), countryList.getLines(),getApplicationContext());
		// isAnswerCorrect(i) is asked with the index of the clicked button in answerButtons.
		buttonManager = new GestionBouton(
				randomPicker.getOrdreReponse(), answerButtons,
				randomPicker.getIndexQuestion(),
				languageList.getLines(), randomPicker.getNombresChoisis(),getApplicationContext());
		// 21)Obtention du nombre de pays et des numéros choisis
		totalQuestions = countryList.getLineCount();
		shuffledIndexes = randomPicker.getNombresChoisis();
		// 22)Instanciation du Handler
		handler = new Handler();
		// 23)Instanciation de preferences
		preferences = new LoadPreferences(getApplicationContext());
		// 24)Instanciation du ToastMaker
		toastMaker = new ToastMaker(getApplicationContext(),this);
		// 25)Initialisation du temps
		timeFormat = new SimpleDateFormat("SSS");
		// "SSS" formats only the millisecond field of the time since startDate. For example,
		// 65.042 s gives "042", parsed later as 42, so the value is always 0..999.
		startDate = new Date();
		// 26)Envoi du nombre de coeur au TextView
		lives = preferences.getHeartCount();
		livesText.setText(lives + "");
		// 27) Messge de départ
		toastMaker.showMessage(getString(R.string.langueToaster), 105);
		// 28)Lancement des Timers
		startTimers();
	}

	private void initViews() {
		// Initialisation des boutons
		answerButtons = new Button[3];
		// Button i matches answerButtonIds[i]. The same index is passed to isAnswerCorrect.
		for (int id = 0; id < 3; id++) {
			answerButtons[id] = (Button) findViewById(answerButtonIds[id]);
			answerButtons[id].setOnClickListener(this);
		}
		// Initialisation des autress Views
		countryText = (TextView) findViewById(R.id.tv_nomDuPays);
		livesText = (TextView) findViewById(R.id.heartNumbers);
		timerText = (TextView) findViewById(R.id.tv_seconds);
		elapsedText = (TextView) findViewById(R.id.tv_elapsedTime);
		flagFrame = (ImageView) findViewById(R.id.imageViewFrameFlag);
		pauseButton = (ImageView) findViewById(R.id.imageViewZonePause);
		flagImage = (ImageView) findViewById(R.id.imageViewFlag);
		scoreText = (TextView) findViewById(R.id.scoreText);
		// Listener du bouton pause
		pauseButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imageViewZonePause:
			pauseGame();
			break;
		case R.id.answer_1:
			handleAnswer(buttonManager.isAnswerCorrect(0));
			break;
		case R.id.answer_2:
			handleAnswer(buttonManager.isAnswerCorrect(1));
			break;
		case R.id.answer_3:
			handleAnswer(buttonManager.isAnswerCorrect(2));
			break;
		}
	}

	/**
	 * A wrong answer costs a life and keeps answerStates unchanged. A correct one counts, marks
	 * the question and moves on at once.
	 */
	void handleAnswer(boolean isCorrect) {
		// Lancement du bon temps + Si Bonne reponse Gestion quoi lancer en bon
		// cas - Si Mauvaise Gestion quoi faire dans le cas contraire
		if (!isCorrect) {
			// 1)Augmentation du nombre de mauvaises reponse
			wrongCount++;
			// 2)Bruit pour mauvaise réponse
			sound.playSoundOne();
			// 3)Obtention du temps initial + Arrêt instantané des Timer
			elapsedTime = timeFormat.format(new Date(System.currentTimeMillis() - startDate.getTime()));
			// A cancelled java.util.Timer cannot be rescheduled, so startTimers always creates new
			// ones.
			elapsedTimer.cancel();
			gameTimer.cancel();
			lives--;
			// 4)Lancement de l'animation pour le drapeau
			startAnimationIfEnabled(flagFrame, animation);
			// 5)Envoi d'une nouvelle valeur
			livesText.setText(lives + "");
			// 6)Appel du gestionnaire d'erreur
			buttonErrorHandler = new GestionErreurBouton(answerButtons,
					buttonManager.getCorrectFlags(), buttonManager.getLabels(),getApplicationContext());
			// Blocks further clicks during the 2-second pause before the next question.
			disableAnswerButtons();
			// 7)Runnable + Relancement du Handler pour les listes et timer
			Runnable runnable1 = new Runnable() {
				public void run() {
					// On Relance LA PARTIE
					randomPicker = new GestionNombreAleatoireLangue(
							countryList.getLineCount(), answerStates);
					randomPicker.choisirNombresLangue(countryList.getLineCount(),
							languageList.getLines());
					imageManager = new ImageLangueOfficielles(
							countryText, flagImage,
							fileNames.getIdentifiants(),
							randomPicker.getIndexQuestion(),
							countryList.getLines(),getApplicationContext());
					buttonManager = new GestionBouton(
							randomPicker.getOrdreReponse(), answerButtons,
							randomPicker.getIndexQuestion(),
							languageList.getLines(),
							randomPicker.getNombresChoisis(),getApplicationContext());
					// Obtention des numéros choisis
					shuffledIndexes = randomPicker.getNombresChoisis();
					enableAnswerButtons();
					startTimers();
				}
			};
			// No next question comes once the last life is lost.
			if (lives != 0)
				handler.postDelayed(runnable1, 2000);
			// 8)Vérification des coeurs (Fin de partie)
			if (lives == 0) {
				// Built here and shown by checkEndOfGame.
				scoreDialog = new FenetreDeScore(
						LangueOfficielle.this,
						getApplicationContext(),
						getString(R.string.score_text),
						continentName,
						correctCount,
						answeredCount,
						wrongCount,
						lives,
						totalQuestions,
						elapsedMinutes,
						elapsedSeconds,
						Integer.parseInt(elapsedTime),
						continent,
						getClass(),
						ranking,
						LangueOfficielle.this,
						interstitialAd);
				// 9)Mode Debug
				Log.d("LangueScore  ", correctCount + "");
				checkEndOfGame();
			}
		} else {
			// 1)Bruit bonne reponse
			sound.playSoundTwo();
			// 2)Arrêt instantané des Timer
			gameTimer.cancel();
			elapsedTimer.cancel();
			answeredCount++;
			correctCount++;
			scoreText.setText(answeredCount + " "
					+ getString(R.string.missing_text));
			// 3)Obtention du temps initial
			elapsedTime = timeFormat.format(new Date(System.currentTimeMillis() - startDate.getTime()));
			// Last question answered: the dialog opens, and timers restart only while questions
			// remain.
			if (answeredCount == totalQuestions) {
				elapsedTimer.cancel();
				gameTimer.cancel();
				scoreDialog = new FenetreDeScore(
						LangueOfficielle.this,
						getApplicationContext(),
						getString(R.string.score_text),
						continentName,
						correctCount,
						answeredCount,
						wrongCount,
						lives,
						totalQuestions,
						elapsedMinutes,
						elapsedSeconds,
						Integer.parseInt(elapsedTime),
						continent,
						getClass(),
						"o",
						ranking,
						getApiClient(),
						interstitialAd);
				checkEndOfGame();
			}
			// 4)Relancer si la reponse est bonne
			// 5)Modification des answerState
			answerStates[randomPicker.getIndexQuestion()] = "+";
			// 6)Nouvelles listes
			randomPicker = new GestionNombreAleatoireLangue(
					countryList.getLineCount(), answerStates);
			// The "+" above must use the old picker's index. Marking after randomPicker is
			// replaced would flag the next question instead.
			randomPicker.choisirNombresLangue(countryList.getLineCount(),
					languageList.getLines());
			imageManager = new ImageLangueOfficielles(
					countryText, flagImage, fileNames.getIdentifiants(),
					randomPicker.getIndexQuestion(), countryList.getLines(),getApplicationContext());
			buttonManager = new GestionBouton(
					randomPicker.getOrdreReponse(), answerButtons,
					randomPicker.getIndexQuestion(),
					languageList.getLines(),
					randomPicker.getNombresChoisis(),getApplicationContext());
			// 7)Obtention des numéros choisis
			shuffledIndexes = randomPicker.getNombresChoisis();
			// 8)Relance du jeu
			if (answeredCount != totalQuestions)
				startTimers();
		}
	}

	// 1)Permet d'executer quand le temps est terminé
	private void onRoundTimeout() {
		// 2)Arrêt instantané du Timer
		gameTimer.cancel();
		// 3)Lancement de l'animation du drapeau
		startAnimationIfEnabled(flagFrame, animation);
		// 4)Bouton d'erreur activé + Désactivation générale des buttons
		buttonErrorHandler = new GestionErreurBouton(answerButtons,
				buttonManager.getCorrectFlags(), buttonManager.getLabels(),getApplicationContext());
		// Unlike a wrong answer, a timeout leaves the elapsed timer running unless no lives
		// remain.
		disableAnswerButtons();
		// 5)Verification des coeurs (Bouton désactivé et fenetre de score)
		if (lives == 0) {
			// lives was already decremented by the timer tick that called this method.
			gameTimer.cancel();
			elapsedTimer.cancel();
			elapsedTime = timeFormat.format(new Date(System.currentTimeMillis() - startDate.getTime()));
			scoreDialog = new FenetreDeScore(LangueOfficielle.this,
					getApplicationContext(), getString(R.string.score_text),
					continentName, correctCount, answeredCount, wrongCount,
					lives, totalQuestions, elapsedMinutes, elapsedSeconds,
					Integer.parseInt(elapsedTime), continent, getClass(),
					ranking, LangueOfficielle.this, interstitialAd);
			checkEndOfGame();
		}
		// 6)Runnable + Relancement du Handler pour les listes et timer
		Runnable runnable = new Runnable() {
			public void run() {
				// On Relance LA PARTIE
				randomPicker = new GestionNombreAleatoireLangue(
						countryList.getLineCount(), answerStates);
				randomPicker.choisirNombresLangue(countryList.getLineCount(),
						languageList.getLines());
				imageManager = new ImageLangueOfficielles(
						countryText, flagImage, fileNames.getIdentifiants(),
						randomPicker.getIndexQuestion(), countryList.getLines(),getApplicationContext());
				buttonManager = new GestionBouton(
						randomPicker.getOrdreReponse(), answerButtons,
						randomPicker.getIndexQuestion(),
						languageList.getLines(),
						randomPicker.getNombresChoisis(),getApplicationContext());
				// Obtention des numéros choisis
				shuffledIndexes = randomPicker.getNombresChoisis();
				enableAnswerButtons();
				// Restarts only the question timer, since the elapsed timer was never stopped.
				resumeTimers();
			}
		};
		if (lives != 0)
			handler.postDelayed(runnable, 2000);
	}

	private void disableAnswerButtons() {
		for (int id = 0; id < 3; ++id)
			answerButtons[id].setEnabled(false);
	}

	private void enableAnswerButtons() {
		for (int id = 0; id < 3; ++id)
			answerButtons[id].setEnabled(true);
	}

	/**
	 * With 20 s the step is 18. Ticks at 0..20 s show 0..360, and the tick at 20 s pushes the
	 * progress to 378 (360 + step), which times out. The equality test needs 360 to be a multiple
	 * of angleStep.
	 */
	private void startCircleTimer() {
		gameTimer.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				// TimerTask runs on the Timer thread; views and game fields are touched only on
				// the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						progressWheel.setProgress(circleProgress);
						circleProgress += angleStep;
						if (circleProgress == 360 + angleStep) {
							gameTimer.cancel();
							lives--;
							livesText.setText(lives + "");
							circleProgress = 0;
							onRoundTimeout();
						}
					}
				});
			}
		}, 0, 1000);
	}

	/**
	 * With 10 s, ticks at 0..10 s display 10 down to 0. The tick at 10 s makes countdown -1 and
	 * times out.
	 */
	private void startCountdownTimer() {
		gameTimer.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						timerText.setText(countdown + "");
						countdown--;
						if (countdown == -1) {
							gameTimer.cancel();
							lives--;
							livesText.setText(lives + "");
							// Reset before onRoundTimeout so the next question starts from the
							// full time.
							countdown = initialTime;
							onRoundTimeout();
						}
					}
				});
			}
		}, 0, 1000);
	}

	private void startTimers() {
		// The timers already there are stopped first, so a resume and a pending next question
		// never leave two of them running.
		if (gameTimer != null) {
			gameTimer.cancel();
			elapsedTimer.cancel();
		}
		gameTimer = new Timer();
		elapsedTimer = new Timer();
		circleProgress = 0;
		initialTime = preferences.getTimerSeconds();
		timerMode = preferences.getTimerShape();
		// Only the exact value "Cercle" selects the ring. Anything else uses the text countdown
		// and hides the ring.
		if (timerMode.equals("Cercle")) {
			circleMode = true;
			// Calcul Angle par Unité de temps
			switch (initialTime) {
			case 20:
				angleStep = 18;
				break;
			case 15:
				angleStep = 24;
				break;
			case 10:
				angleStep = 36;
				break;
			case 5:
				angleStep = 72;
				break;
			default:
				break;
			}
			// running is false while paused or after the game ends.
			if (running) {
				startCircleTimer();
				startElapsedTimer();
			}
		} else {
			circleMode = false;
			progressWheel.setVisibility(View.INVISIBLE);
			countdown = initialTime;
			if (running) {
				startCountdownTimer();
				startElapsedTimer();
			}
		}
	}

	private void startElapsedTimer() {
		// Replaces the Timer created in startTimers, which is stopped first.
		elapsedTimer.cancel();
		elapsedTimer = new Timer();
		elapsedTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Seconds are not zero-padded: 1 min 5 s shows "1:5".
						elapsedText.setText(String.valueOf(elapsedMinutes + ":"
								+ String.valueOf(elapsedSeconds)));
						elapsedSeconds++;
						if (elapsedSeconds == 60) {
							elapsedSeconds = 0;
							elapsedMinutes++;
						}
					}
				});
			}
		}, 0, 1000);
	}

	void applyTransitionSetting() {
		LoadPreferences mLoadPreferences = new LoadPreferences(getApplicationContext(), "");
		if (mLoadPreferences.isAnimation()) {
			Window wind = getWindow();
			wind.getAttributes().windowAnimations = R.style.BoringAnimation;
		}
	}

	void startAnimationIfEnabled(View view, Animation anim) {
		LoadPreferences mLoadPreferences = new LoadPreferences(
				getApplicationContext(), "nothing");
		if (mLoadPreferences.isAnimation()) {
			view.startAnimation(anim);
		}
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
		// Skips pausing when already paused, including after checkEndOfGame set paused at game
		// end.
		if (!paused)
			pauseGame();
	}

	/**
	 * Neither thread is started here; both are handed to PauseActivity. One cancels the timers,
	 * the other restores the flags and restarts them.
	 */
	private void pauseGame() {
		paused = true;
		running = false;
		pauseThread = new Thread() {
			public void run() {
				try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Log.d("MESSAGE", "TU ES EN MODE PAUSE");
				gameTimer.cancel();
				elapsedTimer.cancel();
			}
		};
		resumeThread=new Thread() {
			public void run() {
				try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Flags are restored first because startTimers schedules only while running is
				// true.
				paused = false;
				running = true;
				Log.d("MESSAGE", "TU ES EN MODE RUN");
				// The timers are started from the UI thread, which also runs the next question.
				runOnUiThread(new Runnable() {
					public void run() {
						startTimers();
					}
				});
			}
		};
		pauseDialog = new PauseActivity(LangueOfficielle.this,getApplicationContext(),"Drapeaux",pauseThread,resumeThread,continent,getClass(),"Continent",ranking);
		pauseDialog.show();
		pauseDialog.setCancelable(false);
	}

	private void setContinentName(String continent) {
		// An unmatched continent leaves continentName null.
		if (continent.equals("Afrique"))
			continentName = getString(R.string.toastAfrique);
		else if (continent.equals("Amerique"))
			continentName = getString(R.string.toastAmerique);
		else if (continent.equals("Asie"))
			continentName = getString(R.string.toastAsie);
		else if (continent.equals("Oceanie"))
			continentName = getString(R.string.toastOceanie);
		else if (continent.equals("Europe"))
			continentName = getString(R.string.toastEurope);
		else if (continent.equals("World"))
			continentName = getString(R.string.toastMonde);
	}

	/**
	 * Setting running false stops a pending 2-second reload from restarting timers. Setting paused
	 * true keeps onPause from opening the pause dialog over the score dialog.
	 */
	private void checkEndOfGame() {
		// Perdu : plus de coeurs
		if (lives == 0) {
			scoreDialog.show();
			scoreDialog.setCancelable(false);
			elapsedTimer.cancel();
			gameTimer.cancel();
			running = false;
			paused = true;
			sound.playSoundThree();
		}
		// Gagné
		else if (answeredCount == totalQuestions) {
			scoreDialog.show();
			scoreDialog.setCancelable(false);
			elapsedTimer.cancel();
			gameTimer.cancel();
			running = false;
			paused = true;
			sound.playSoundFour();
		}
	}

	private void resumeTimers() {
		// Relance du seul timer de la question
			gameTimer.cancel();
			if (circleMode && running) {
				gameTimer = new Timer();
				startCircleTimer();
			}
			else if (!circleMode && running) {
				gameTimer = new Timer();
				startCountdownTimer();
			}
		}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sound.release();
	}

	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}
}
