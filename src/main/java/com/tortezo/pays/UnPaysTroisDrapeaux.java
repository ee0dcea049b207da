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
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.tortezo.dialog.FenetreDeScore;
import com.tortezo.dialog.PauseActivity;
import com.tortezo.geothegame.ProgressWheel;
import com.tortezo.geothegame.R;
import com.tortezo.gestion.GestionErreur;
import com.tortezo.gestion.GestionNombreAleatoire;
import com.tortezo.gestion.NomDesFichiers;
import com.tortezo.gestion.TableauTailleRemplissage;
import com.tortezo.image_manager.ImageUnPaysTroisDrapeau;
import com.tortezo.preference.LoadPreferences;
import com.tortezo.sound.Sound;
import com.tortezo.toast.ToastMaker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Classe qui gère l'affichage de la question lorsque l'utilisateur choisi le mode 3 Drapeaux dans le mode 1 Pays. Se remplis automatiquement en fonction des paramètres spécifiés grâce à la classe de gestion de tableau et de nomDuFichier (liés à leur fichiers). Page à remplissage aléatoire (nombre de Pays Différent)
 * 
 *
 */
@SuppressLint("SimpleDateFormat")
public class UnPaysTroisDrapeaux extends BaseGameActivity implements View.OnClickListener {

	// IDENTIFIANTS DES ELEMENTS GRAPHIQUES
	private int[] flagButtonIds = { R.id.button_unpays_troisdrapeaux_drapeau1,
			R.id.button_unpays_troisdrapeaux_drapeau2,
			R.id.button_unpays_troisdrapeaux_drapeau3 }; // IDENTIFIANTS
															// IMAGEVIEW
	private int[] flagTextIds = { R.id.text_unpays_troisdrapeaux_drapeau1,
			R.id.text_unpays_troisdrapeaux_drapeau2,
			R.id.text_unpays_troisdrapeaux_drapeau3 }; // IDENTIFIANTS TEXTVIEW

	// COULEUR DE LA BARRE DE PROGRESSION
	private int barColor = Color.parseColor("#333333"); // Gris foncé

	// DOUBLE TABLEAUX POUR LE REMPLISSAGE ( mis a part ceux créés plus tard)
	private String[] lines; // DONNEES DU PAYS
	private String[] answers; // REPONSES POUR CHAQUE TYPE DE PAYS
	private int[] identifiers; // IDENTIFIANTS DES DRAPEAUX

	// DIFFERENTS DRAPEAUX A ECRAN
	private ImageView[] flagViews;
	private TextView[] flagTexts;

	// DECLARATION DES CLASSES UTILISEES POUR LE REMPLISSAGE ET LA GESTION
	private GestionErreur errorHandler;
	private GestionNombreAleatoire randomNumbers;
	private NomDesFichiers fileNames;
	private TableauTailleRemplissage lineTable;
	private ImageUnPaysTroisDrapeau imageFlags;

	// VARIABLES NECESSAIRES AU FONCTIONNEMENT DE L'APPLICATION
	private Intent intent;
	private Handler handler;
	private PauseActivity pauseDialog;
	private ToastMaker toastMaker;
	private Sound sound;
	private FenetreDeScore scoreDialog;
	private LoadPreferences preferences;
	private Thread pauseThread;
	private Thread resumeThread;
	private ProgressWheel progressWheel;
	private TextView lifeText;
	private TextView secondsText;
	private TextView clockText;
	private TextView scoreText;
	private TextView questionView;
	private ImageView pauseButton;
	private ImageView imageView;
	private Animation errorAnimation;
	private int[] chosenNumbers;
	private int secondsSetting;
	private int secondsLeft;
	private int lives = 5;
	private int angleStep;
	private int minutes = 0;
	private int seconds = 0;
	private int progress;
	private int correctAnswers = 0; // REPONSE POUR L'AFFICHAGE POUR LE DIALOGSCORE SPECIFIQUEMENT
	private int validAnswers = 0; // REPONSE VALIDE OBTENUES
	private int errors = 0; // NOMBRE D'ERREURS
	private int lineCount;

	private boolean paused = false;
	private boolean running = true;
	private boolean circleMode = false;

	private String shape;
	private String continent;
	private String continentName;
	private String ranking;

	private Timer countdownTimer, clockTimer;
	private SimpleDateFormat dateFormat;
	private Date date;
	private String elapsedTime;

	private InterstitialAd interstitialAd;

	/**
	 * GESTION DU CLIC , PERMET DE SAVOIR SI L'ON CLIC AVEC LES DRAPEAUX OU AVEC LE BOUTON PAUSE . Appel de callback automatique à chaque clic avec les boutons/images
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) { // GESTION DU CLIC
		case R.id.button_unpays_troisdrapeaux_drapeau1:
			// Each index matches the position in flagButtonIds, which fills flagViews in
			// initViews.
			onAnswer(imageFlags.isSelected(0));
			break;
		case R.id.button_unpays_troisdrapeaux_drapeau2:
			onAnswer(imageFlags.isSelected(1));
			break;
		case R.id.button_unpays_troisdrapeaux_drapeau3:
			onAnswer(imageFlags.isSelected(2));
			break;
		case R.id.mainPauseButton: // BOUTON PAUSE
			pauseGame(); // Met l'application en pause
			break;
		}
	}

	// Traite la réponse choisie (vrai si le bon drapeau a été cliqué)
	void onAnswer(boolean flagSelected) {
		if (!flagSelected) {
			// GESTION DE LA BONNE ET MAUVAISE REPONSE
			errors++;
			sound.playSoundOne(); // Appel de la méthode gérant le son de la
									// mauvaise réponse
			elapsedTime = dateFormat.format(new Date(System.currentTimeMillis() - date.getTime()));
			// The chrono is stopped during the two-second feedback after a wrong click.
			// startTimers in the runnable recreates both Timers.
			clockTimer.cancel(); // stoppe le chrono
			countdownTimer.cancel(); // stoppe le timer
			lives--; // décrémente le nombre de vie
			startAnimationIfEnabled(imageView, errorAnimation);
			lifeText.setText("" + lives); // change le texte du nombre de vie
											// par le nouveau
			errorHandler = new GestionErreur(
					imageFlags.getFlagTexts(), flagTexts,
					imageFlags.getSelections()); // Gère l'erreur avec une classe
													// spécialisée
			disableFlags();

			Runnable runWrongAnswer = new Runnable() { // Runnable appelé
														// après une mauvaise
														// réponse
				@Override
				public void run() {
					randomNumbers = new GestionNombreAleatoire(lineCount, answers); // Création
																				// d'une
																				// nouvelle
																				// question
					randomNumbers.choisirNombresDifferents(chosenNumbers, lineCount);
					imageFlags = new ImageUnPaysTroisDrapeau(
							randomNumbers.getOrdreReponse(), questionView,
							flagViews, identifiers,
							randomNumbers.getIndexQuestion(), lines,
							randomNumbers.getNombresChoisis(),
							getApplicationContext());

					chosenNumbers = randomNumbers.getNombresChoisis();
					clearFlagTexts();
					enableFlags();
					startTimers();
				}
			};

			if (lives != 0) // pas de nouvelle question après la dernière vie
				handler.postDelayed(runWrongAnswer, 2000); // Lance le runnable
															// dans 2 secondes
			if (lives == 0) { // Si la vie à 0 on affiche la fenêtre de score
				scoreDialog = new FenetreDeScore(this, getApplicationContext(), getString(R.string.message_unpays_unedrapeau_correct),
						continentName, correctAnswers, validAnswers, errors,
						lives, lineCount, minutes, seconds,
						Integer.parseInt(elapsedTime), continent, this
								.getClass(), ranking, this, interstitialAd);
				checkEnd();
			}

		} else {
			// COMMANDES EN CAS DE BONNE REPONSE
			countdownTimer.cancel(); // Coupe le timer lorsque c'est une bonne
										// réponse, redémarre de 0 à chaque
										// question
			clockTimer.cancel(); // Coupe le chrono
			sound.playSoundTwo(); // Appel de la méthode gérant le son de la
									// bonne réponse
			correctAnswers++; // Incrémente le nombre de bonnes réponses
			validAnswers++;
			scoreText.setText(validAnswers + " " + getString(R.string.main_nombre_de_reponse_textview_union_text));
			elapsedTime = dateFormat.format(new Date(System.currentTimeMillis() - date.getTime()));
			if (validAnswers == lineCount) {
				clockTimer.cancel();
				countdownTimer.cancel();
				scoreDialog = new FenetreDeScore(this, getApplicationContext(), getString(R.string.message_unpays_unedrapeau_correct), continentName,
						correctAnswers, validAnswers, errors, lives, lineCount,
						minutes, seconds, Integer.parseInt(elapsedTime),
						continent, this.getClass(), "o", ranking, getApiClient(), interstitialAd);
				checkEnd();
			}
			// Every entry starts as "-" in onCreate. It is marked here before
			// GestionNombreAleatoire is rebuilt from answers for the next question.
			answers[randomNumbers.getIndexQuestion()] = "+"; // Ajoute un + pour dire
			// que la question a été
			// donnée
			randomNumbers = new GestionNombreAleatoire(lineCount, answers); // Création
			// d'une
			// nouvelle
			// question
			randomNumbers.choisirNombresDifferents(chosenNumbers, lineCount);
			// On a correct answer the next question is shown at once, with no delay and without
			// disabling the flags.
			imageFlags = new ImageUnPaysTroisDrapeau(randomNumbers.getOrdreReponse(), questionView,
					flagViews, identifiers, randomNumbers.getIndexQuestion(),
					lines, randomNumbers.getNombresChoisis(), getApplicationContext());
			chosenNumbers = randomNumbers.getNombresChoisis();

			// Once every line has been answered correctly, checkEnd has shown the score and no
			// timer is restarted.
			if (validAnswers != lineCount)
				startTimers();
		}

	}

	@Override
	public void onSignInSucceeded() {

	}

	@Override
	public void onSignInFailed() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sound.release();
	}

	/**
	 * Callers have already decremented lives and reset progress or secondsLeft before calling
	 * this. clockTimer is not cancelled unless lives is 0, so the chrono keeps running through the
	 * two-second pause after a timeout.
	 */
	private void onTimeUp() { // GESTION EN CAS DE FIN DE TEMPS
		countdownTimer.cancel(); // stoppe le timer
		startAnimationIfEnabled(imageView, errorAnimation);
		errorHandler = new GestionErreur(imageFlags.getFlagTexts(),
				flagTexts, imageFlags.getSelections()); // Gère l'erreur avec une
														// classe spécialisée
		disableFlags();
		if (lives == 0) {
			countdownTimer.cancel();
			clockTimer.cancel();
			elapsedTime = dateFormat.format(new Date(System.currentTimeMillis() - date.getTime()));
			scoreDialog = new FenetreDeScore(this, getApplicationContext(), getString(R.string.message_unpays_unedrapeau_correct),
					continentName, correctAnswers, validAnswers, errors, lives,
					lineCount, minutes, seconds, Integer.parseInt(elapsedTime),
					continent, this.getClass(), ranking, this, interstitialAd);
			checkEnd();
		}

		Runnable runWrongAnswer = new Runnable() {
			public void run() {
				randomNumbers = new GestionNombreAleatoire(lineCount, answers); // Création
																		// d'une
																		// nouvelle
																		// question
				randomNumbers.choisirNombresDifferents(chosenNumbers, lineCount);
				imageFlags = new ImageUnPaysTroisDrapeau(randomNumbers.getOrdreReponse(),
						questionView, flagViews, identifiers,
						randomNumbers.getIndexQuestion(), lines,
						randomNumbers.getNombresChoisis(),
						getApplicationContext());
				chosenNumbers = randomNumbers.getNombresChoisis();
				clearFlagTexts();
				enableFlags();
				// Only countdownTimer is recreated here. The chrono is still running from before
				// the timeout, and startClock would start a second one.
				resumeTimers();
			}
		};
		// After checkEnd at 0 lives, running is false, so no new question is posted over the score
		// dialog.
		if (running == true)
			handler.postDelayed(runWrongAnswer, 2000); // Dans 2 secondes le
														// runnable remplace la
														// question par une
														// nouvelle
	}

	private void clearFlagTexts() { // Remet les drapeaux vides
		for (int i = 0; i < 3; i++) {
			flagTexts[i].setText("");
		}
	}

	private void disableFlags() { // Désactive les écouteurs liés aux drapeaux
		for (int i = 0; i < 3; i++) {
			flagViews[i].setEnabled(false);
		}
	}

	private void enableFlags() { // Réactive les écouteurs liés aux drapeaux
		for (int i = 0; i < 3; i++) {
			flagViews[i].setEnabled(true);
		}
	}

	private void startCircleTimer() { // Démarrage du timer en mode cercle
		countdownTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The wheel is drawn before the step is added. With 5 seconds
								// (step 72) the ticks show 0, 72, 144, 216, 288 and 360. After the
								// sixth tick progress is 432 = 360 + 72 and the timer stops, so
								// the full circle lasts secondsSetting + 1 ticks.
								progressWheel.setProgress(progress); // place le
																		// progress
																		// à ce
																		// morceau
																		// d'angle
								progress = progress + angleStep; // premier passage =
																// 0 +
																// angleStep,
																// deuxième
																// passage =
																// angleStep +
																// angleStep
								if (progress == 360 + angleStep) { // Lorsqu'il
																	// a fait le
																	// tour
																	// entier le
																	// timer
																	// s'arrête
									countdownTimer.cancel(); // Timer arrêté
									lives--;
									lifeText.setText("" + lives); // vie -1
									// Reset before onTimeUp because resumeTimers does not reset
									// progress, unlike startTimers.
									progress = 0; // progrès vide
									onTimeUp(); // Cette fonction permet de
												// repartir avec une autre question
								}
							}
						});
			}
		}, 0, 1000); // Paramètres du timer, premier param = délai avant le
						// premier appel en MS, période = sera appelé toutes les
						// 1000ms = 1s
	}

	private void startSecondsTimer() { // Démarrage du timer en mode décompte
		// IDEM MEME PRINCIPE QUE LA METHODE PRINCIPALE
		countdownTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The value is shown before it is decremented. With 10 seconds the display
						// runs 10, 9, … 0, which is eleven ticks, and the stop happens when the
						// counter falls to -1.
						secondsText.setText("" + secondsLeft); // Affichage du
																// temps en
																// mode décompte
						secondsLeft--; // décompte
						if (secondsLeft == -1) { // Arrêt du timer en mode
													// décompte
							countdownTimer.cancel();
							lives--;
							lifeText.setText("" + lives);
							// Restored here because resumeTimers, called after a timeout, does not
							// reset secondsLeft.
							secondsLeft = secondsSetting;
							onTimeUp();
						}
					}
				});
			}
		}, 0, 1000);
	}

	/**
	 * Both Timers are new instances because a cancelled java.util.Timer cannot be scheduled again.
	 * Progress and secondsLeft are reset, so resuming from the pause dialog restarts the countdown
	 * from full time.
	 */
	private void startTimers() { // Gestion des timers
		// The Timers already there are stopped first, so a resume and a pending next question
		// never leave two of them running.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			clockTimer.cancel();
		}
		countdownTimer = new Timer();
		clockTimer = new Timer();
		progress = 0;
		secondsSetting = preferences.getTimerSeconds(); // Spécifié par les
														// paramètres
		shape = preferences.getTimerShape();
		if (shape.equals("Cercle")) {
			circleMode = true;
			// Only 5, 10, 15 and 20 set angleStep (360 divided by the seconds). Any other value
			// keeps the angleStep already held.
			switch (secondsSetting) {
			case 5:
				angleStep = 72; // 360 divisé par le nombre de secondes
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
			default:
				break;
			}
			// When running is false (paused or finished), the Timers exist but nothing is
			// scheduled on them.
			if (running == true) { // si l'application n'est pas en pause
				startCircleTimer();
				startClock(); // démarrage du chrono
			}
		} else // cas décompte
		{
			circleMode = false;
			progressWheel.setVisibility(View.INVISIBLE);
			secondsLeft = secondsSetting;
			if (running == true) {
				startSecondsTimer();
				startClock();
			}
		}

	}

	private void startClock() { // Démarrage du chrono
		clockTimer.cancel(); // Arrêt du Timer créé par startTimers
		clockTimer = new Timer(); // Redémarrage du chrono
		clockTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Values are not zero-padded, for example 1 minute 5 seconds shows as
						// "1:5".
						clockText.setText(String.valueOf(minutes + ":"
								+ seconds)); // Affichage des secondes et
												// minutes
						seconds++;
						if (seconds == 60) // Si le nombre de seconde du chrono
											// atteint 60 les secondes reviennent
											// à 0 et +1 minutes
						{
							seconds = 0;
							minutes++;
						}
					}
				});
			}
		}, 0, 1000); // permet de déclencher la première fois la méthode au
						// délai indiqué (ici 0), avec une période de 1000 soit
						// 1 seconde
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// INITIALISATION (ON CREATE)
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unpays_troisdrapeaux);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.inter));
		AdRequest request = new AdRequest.Builder().build();
		interstitialAd.loadAd(request);
		progressWheel = (ProgressWheel) findViewById(R.id.main_progress_wheel);
		progressWheel.setBarColor(barColor);
		errorAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.unpays_trois_drapeaux_error_animation);
		applyAnimationSetting();
		sound = new Sound(getApplicationContext()); // Création du son
		intent = getIntent();
		continent = intent.getStringExtra("Continent");
		ranking = intent.getStringExtra("Classement");
		setContinentTitle(continent);

		// lineTable = GÈRE LE NOMBRE X DE LIGNES ET FILL LE TABLEAU AVEC CES
		// INFORMATIONS
		initViews();
		lineTable = new TableauTailleRemplissage("Pays_Continent", continent,
				getApplicationContext());
		answers = new String[lineTable.getLineCount()];
		for (int i = 0; i < lineTable.getLineCount(); i++) {
			answers[i] = "-";
		}
		randomNumbers = new GestionNombreAleatoire(lineTable.getLineCount(),
				answers);
		fileNames = new NomDesFichiers(continent, "Link_Continent",
				lineTable.getLineCount(), getApplicationContext());
		randomNumbers.choisirDeuxNombres(lineTable.getLineCount());

		imageFlags = new ImageUnPaysTroisDrapeau(randomNumbers.getOrdreReponse(), questionView, flagViews, fileNames.getIdentifiants(),
						randomNumbers.getIndexQuestion(), lineTable.getLines(),
						randomNumbers.getNombresChoisis(),
						getApplicationContext());
		lines = lineTable.getLines();
		identifiers = fileNames.getIdentifiants();
		lineCount = lineTable.getLineCount();
		chosenNumbers = randomNumbers.getNombresChoisis();

		handler = new Handler(); // Attribution handler pour les messages runnable
		// This must be created before startTimers, which reads the timer seconds and shape from
		// it.
		preferences = new LoadPreferences(getApplicationContext()); // paramètres
																	// de préférence
		toastMaker = new ToastMaker(getApplicationContext(), this);
		// dateFormat gives the three-digit millisecond part (000 to 999) of the time since date.
		// Integer.parseInt in the score calls accepts it.
		dateFormat = new SimpleDateFormat("SSS");
		date = new Date();
		// Overrides the field default of 5.
		lives = preferences.getHeartCount(); // Le nombre de vie changera selon
		// le choix
		lifeText.setText("" + lives);
		toastMaker.showMessage(getString(2131427447), 105);
		startTimers();
	}

	private void initViews() {
		flagViews = new ImageView[3];
		flagTexts = new TextView[3];
		// All flag loops in this class assume exactly three entries, matching these arrays.
		for (int i = 0; i < 3; i++) {
			flagViews[i] = (ImageView) findViewById(flagButtonIds[i]);
			flagTexts[i] = (TextView) findViewById(flagTextIds[i]);
			flagViews[i].setOnClickListener(this);
		}
		questionView = (TextView) findViewById(R.id.textQuestion);
		lifeText = (TextView) findViewById(R.id.mainLifeTextView);
		secondsText = (TextView) findViewById(R.id.mainTimeLeftSecondsTextView);
		clockText = (TextView) findViewById(R.id.mainClockTextView);
		imageView = (ImageView) findViewById(R.id.multliquiz_hearts);
		pauseButton = (ImageView) findViewById(R.id.mainPauseButton);
		scoreText = (TextView) findViewById(R.id.mainScoreTextView);
		pauseButton.setOnClickListener(this);
	}

	void applyAnimationSetting() {
		LoadPreferences preferences = new LoadPreferences(getApplicationContext(), "");
		if (preferences.isAnimation())
			getWindow().getAttributes().windowAnimations = R.style.Theme_AnimationDemo;
	}

	void startAnimationIfEnabled(View imageView, Animation animation) {
		LoadPreferences preferences = new LoadPreferences(getApplicationContext(), "nothing");
		if (preferences.isAnimation()) {
			imageView.startAnimation(animation);
		}
	}

	// PAUSE ET RESUME DU JEU
	@Override
	protected void onStop() {
		super.onStop();
		Log.d("OnStrop", "APPEL\u00c9");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("OnResume", "APPEL\u00c9");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d("OnPause", "APPEL\u00c9");
		// The guard keeps a second pause dialog from opening when the game is already paused or
		// finished, since checkEnd also sets paused to true.
		if (paused != true)
			pauseGame();
	}

	private void pauseGame() {
		paused = true;
		running = false;
		// Both threads are handed to PauseActivity, and the 100 ms sleep runs before the timers
		// are cancelled or restarted.
		pauseThread = new Thread() {
			@Override
			public void run() {
				try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Log.d("MESSAGE", "TU ES EN MODE PAUSE");
				countdownTimer.cancel();
				clockTimer.cancel();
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
				// running must be true before startTimers, otherwise it creates Timers without
				// scheduling them.
				paused = false;
				running = true;
				Log.d("MESSAGE", "TU ES EN MODE RUN");
				// Started from the UI thread, which also runs the next question.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						startTimers();
					}
				});
			}
		};

		pauseDialog = new PauseActivity(this, getApplicationContext(), "Drapeaux",
                pauseThread, resumeThread, continent, this.getClass(),
                "Continent", ranking);
		pauseDialog.show();
		pauseDialog.setCancelable(false);

	}

	/**
	 * continent must not be null, because equals is called on it. An unlisted value leaves
	 * continentName unset.
	 */
	private void setContinentTitle(String continent) {
		if (continent.equals("Afrique"))
			continentName = getString(R.string.continents_afrique);
		else if (continent.equals("Amerique"))
			continentName = getString(R.string.continents_amerique);
		else if (continent.equals("Asie"))
			continentName = getString(R.string.continents_asie);
		else if (continent.equals("Oceanie"))
			continentName = getString(R.string.continents_oceanie);
		else if (continent.equals("Europe"))
			continentName = getString(R.string.continents_europe);
		else if (continent.equals("World"))
			continentName = getString(R.string.continents_monde);
	}

	/**
	 * Callers build scoreDialog before calling this. Losing all lives is checked first and takes
	 * precedence over answering every line.
	 */
	private void checkEnd() {
		if (lives == 0) {
			scoreDialog.show();
			scoreDialog.setCancelable(false);
			clockTimer.cancel();
			countdownTimer.cancel();
			running = false;
			paused = true;
			sound.playSoundThree();

		} else if (validAnswers == lineCount) {
			scoreDialog.show();
			scoreDialog.setCancelable(false);
			clockTimer.cancel();
			countdownTimer.cancel();
			running = false;
			paused = true;
			sound.playSoundFour();
		}
	}
	private void resumeTimers() {
		countdownTimer.cancel();
		if (circleMode == true && running == true) {
			countdownTimer = new Timer();
			startCircleTimer();
		} else if (circleMode == false && running == true) {
			countdownTimer = new Timer();
			Log.d("TIMER SECONDE ","lo");
			startSecondsTimer();
		}
	}
}
