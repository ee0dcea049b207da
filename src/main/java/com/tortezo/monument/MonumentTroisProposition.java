package com.tortezo.monument;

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

/**
 * Niveau monument qui propose trois choix
 */
@SuppressLint("SimpleDateFormat")
public class MonumentTroisProposition extends BaseGameActivity implements
View.OnClickListener {

	// Objet chargé de la gestion des boutons
	private GestionBouton boutonManager;
	// Objet chargé de la gestion des images des drapeaux
	private ImageLanguesOfficielles officialLanguageImages;
	private GestionNombreAleatoire randomManager;
	// Question
	private TextView questionText;
	// Tableau de bouton
	private Button[] buttons;
	// lien des boutons
	private int[] buttonIds = new int[] { R.id.button1, R.id.button2, R.id.button3 };
	// Vies
	private TextView livesText;
	// Drapeau du couer
	private ImageView animatedImage;
	// cercle du temps
	private ProgressWheel progressWheel;
	// Pause
	private ImageView pauseButton;
	// Compte à rebours
	private TextView timerText;
	// Chronometre
	private TextView clockText;
	// Drapeaux
	private ImageView flagView;
	// Toast
	private ToastMaker toastMaker;
	// Score - Bonne reponse -
	private TextView scoreText;
	// Répondre à une question
	private Handler handler;
	// Echec
	private GestionErreurBouton erreurBouton;
	// Tableau de remplissage
	private TableauTailleRemplissage fillSizeTable;
	// Nombre totale de question
	private int totalCount;
	// Nombre de bonne réponse
	private int rightCount = 0;
	// nombre de pays découvert
	private int matchedCount = 0;
	// Animation d'erreur
	private Animation answerAnimation;
	// Le préférences
	private LoadPreferences preferences;
	// Son
	private Sound sound;
	// Total d'erreur
	private int errorCount = 0;
	// Mettre en pause
	private boolean paused = false;
	// Temps en millisecondes
	private String elapsedTime;
	// Date
	private Date startDate;
	// Temps
	private SimpleDateFormat timeFormat;
	// Nombre de vie
	private int lives = 5;
	// Continent
	private String continent;
	// Fenêtre de score
	private FenetreDeScore scoreWindow;
	// Intent
	private Intent intent;
	// Cercle du temps
	private Timer mainTimer;
	// Horloge
	private Timer elapsedTimer;
	// Cercle de compte à rebours
	private int progressAngle, angleStep;
	// Cercle ou compte à rebours ?
	private String displayMode;
	// Minutes
	private int minutes = 0;
	// Secondes
	private int seconds = 0;
	// Paramètre fichier
	private NomDesFichiers fileNames;
	// secondes restant
	private int secondsLeft, initialSeconds;
	// Mode de classement
	private String classement;

	// intérstitiel
	private InterstitialAd interstitialAd;
	
	// Nombres choisis
	private int[] randomIndexes;

	private String title;

	// Couleur
	private int barColor = Color.parseColor("#333333");
	// Fonction en cours ?
	private boolean running = true;

	// Suivre l'état du timer
	private boolean circularTimer = false;

	// Thread
	private Thread pauseThread, resumeThread;

	// Dialogue
	private PauseActivity pauseDialog;
	
	// Marques
	private String[] marks;

	// Creer
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.niveau_monument_petite_placement);

		// pubbbbbbbbbbbbbbbbbbbbbbbb
		interstitialAd = new InterstitialAd(this);

		// identifiant
		interstitialAd.setAdUnitId(getString(R.string.admob_id));

		// cree une requete
		AdRequest adRequest = new AdRequest.Builder().build();

		// charger
		interstitialAd.loadAd(adRequest);

		progressWheel = ((ProgressWheel) findViewById(R.id.progress_wheel));
		progressWheel.setBarColor(barColor);

		answerAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.tremblement);

		setWindowAnimation();

		// Son
		sound = new Sound(getApplicationContext());

		// Recuperer
		intent = getIntent();

		continent = intent.getStringExtra("Continent");
		classement = intent.getStringExtra("Classement");

		// Charger le titre
		loadTitle();

		bindViews();

		// Tableau
		fillSizeTable = new TableauTailleRemplissage("Monument", continent,
				getApplicationContext());

		// Marques
		marks = new String[fillSizeTable.getLineCount()];

		// Marques
		for (int i = 0; i < fillSizeTable.getLineCount(); i++) {
			marks[i] = "-";
		}

		// Gestion nombre aléatoire
		randomManager = new GestionNombreAleatoire(fillSizeTable.getLineCount(), marks);

		fileNames = new NomDesFichiers(continent, "Link_Continent",
				fillSizeTable.getLineCount(), getApplicationContext());

		// Choisit des nombres différents de 0 à x-1
		// X ==> [ NombreDeCase ]
		randomManager.choisirDeuxNombres(fillSizeTable.getLineCount());

		// Gestion drapeaux et question, de l'ensemble des pays lié au
		// continents et d'un index aléatoire
		officialLanguageImages = new ImageLanguesOfficielles(questionText, flagView,
				fileNames.getIdentifiants(), randomManager.getIndexQuestion(),
				fillSizeTable.getLines(), getApplicationContext());

		// Gestion des bouton, position aléatoire du petit boutons, id des petit
		// boutons
		// le fichier txt, index rouge ,le tableau de tout les pays
		boutonManager = new GestionBouton(randomManager.getOrdreReponse(), buttons,
				randomManager.getIndexQuestion(), fillSizeTable.getLines(),
				randomManager.getNombresChoisis(), getApplicationContext());

		// Total
		totalCount = fillSizeTable.getLineCount();

		// A modifier
		randomIndexes = randomManager.getNombresChoisis();

		handler = new Handler();

		preferences = new LoadPreferences(getApplicationContext());

		// Message
		toastMaker = new ToastMaker(getApplicationContext(), this);

		// Date
		timeFormat = new SimpleDateFormat("SSS");
		// maintenant
		startDate = new Date();

		// vie
		lives = preferences.getHeartCount();

		// The int is turned into a String on purpose. setText(int) would treat the number as a
		// string resource id.
		livesText.setText(lives + "");

		toastMaker.showMessage(getString(R.string.message_choisis_image), 105);

		// Timer
		startTimer();

	}

	// Bouton

	private void bindViews() {

		// Tableau de boutons
		buttons = new Button[3];

		// Configurer les boutons
		for (int i = 0; i < 3; i++) {
			buttons[i] = (Button) findViewById(buttonIds[i]);
			buttons[i].setOnClickListener(this);

		}

		questionText = (TextView) findViewById(R.id.question);

		livesText = (TextView) findViewById(R.id.vies);

		// Cercle - Compte rebours
		timerText = (TextView) findViewById(R.id.timer);

		clockText = (TextView) findViewById(R.id.horloge);

		// Coeur
		animatedImage = (ImageView) findViewById(R.id.image_reponse);

		pauseButton = (ImageView) findViewById(R.id.button_pause);

		flagView = (ImageView) findViewById(R.id.imageView_drapeaux);

		scoreText = (TextView) findViewById(R.id.text_score);

		// écouteurs
		pauseButton.setOnClickListener(this);

	}

	// Clic dans les boutons

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.button_pause:
			pauseGame();

			break;

		case R.id.button1:

			// Indexes 0 to 2 follow the order of buttonIds, which is also the order of the buttons
			// array.
			handleAnswer(boutonManager.isAnswerCorrect(0));

			break;

		case R.id.button2:

			handleAnswer(boutonManager.isAnswerCorrect(1));

			break;

		case R.id.button3:

			handleAnswer(boutonManager.isAnswerCorrect(2));

			break;

		}
	}

	// Gestion des réponses
	void handleAnswer(boolean correctAnswer) {
		
		if (!correctAnswer) {

			// Incrémentation
			errorCount++;

			// Temps à afficher
			elapsedTime = timeFormat.format(new Date(System.currentTimeMillis() - startDate.getTime()));

			// Arret du chronométre
			elapsedTimer.cancel();

			// Arret du timer
			mainTimer.cancel();

			// son
			sound.playSoundOne();

			// coeur
			lives--;

			// animation du coeur
			animateView(animatedImage, answerAnimation);

			// Remplacement du nombre de vies
			livesText.setText(lives + "");

			// Gestion de l'erreur
			erreurBouton = new GestionErreurBouton(buttons,
					boutonManager.getCorrectFlags(), boutonManager.getLabels(),
					getApplicationContext());

			// désactiver les boutons
			disableButtons();

			// Au bout des 2 secondes, une nouvelle question apparait
			Runnable runnable = new Runnable() {

				@Override
				public void run() {

					// After 2 s the next question replaces the one shown with the error highlight.
					// The Handler was created in onCreate, so this runs on the UI thread.
					randomManager = new GestionNombreAleatoire(totalCount,
							marks);
					randomManager.choisirNombresDifferents(randomIndexes, totalCount);

					officialLanguageImages = new ImageLanguesOfficielles(
							questionText, flagView, fileNames.getIdentifiants(),
							randomManager.getIndexQuestion(),
							fillSizeTable.getLines(), getApplicationContext());

					boutonManager = new GestionBouton(
							randomManager.getOrdreReponse(), buttons,
							randomManager.getIndexQuestion(),
							fillSizeTable.getLines(), randomManager
									.getNombresChoisis(), getApplicationContext());

					// randomIndexes is passed to choisirNombresDifferents on the next pick. It
					// must follow each new randomManager.
					randomIndexes = randomManager.getNombresChoisis();

					// Boutons
					enableButtons();

					// Démarrer le timer
					startTimer();

				}
			};

			// Attendre 2 secondes, sauf après la dernière vie
			if (lives != 0)
				handler.postDelayed(runnable, 2000);

			// Game Over
			if (lives == 0) {

				// Fenêtre de score
				scoreWindow = new FenetreDeScore(this, getApplicationContext(),
						getString(R.string.score_titre), title, rightCount,
						matchedCount, errorCount, lives, totalCount, minutes,
						seconds, Integer.parseInt(elapsedTime), continent,
						getClass(), classement, this , interstitialAd);

				showScoreIfFinished();

			}

		} else

		{

			// Arret du timer
			mainTimer.cancel();

			// Arret du chronométre
			elapsedTimer.cancel();

			// incrémentation
			rightCount++;

			// son
			sound.playSoundTwo();

			// pays
			matchedCount++;

			// Score
			scoreText.setText(matchedCount + " " + getString(R.string.rondes));

			// Date à afficher
			elapsedTime = timeFormat.format(new Date(System.currentTimeMillis() - startDate.getTime()));

			// Condition de victoire
			if (matchedCount == totalCount) {

				// Arret du chronomètre
				elapsedTimer.cancel();

				// Arret du timer
				mainTimer.cancel();

				// Fenêtre de score
				scoreWindow = new FenetreDeScore(this, getApplicationContext(),
						getString(R.string.score_titre), title, rightCount,
						matchedCount, errorCount, lives, totalCount, minutes,
						seconds, Integer.parseInt(elapsedTime), continent,
						getClass(), "o", classement, getApiClient(), interstitialAd);

				showScoreIfFinished();

			}

			// This must run before randomManager is replaced, because it marks the index of the
			// question just answered. Every other entry keeps the "-" it got in onCreate.
			marks[randomManager.getIndexQuestion()] = "+";

			randomManager = new GestionNombreAleatoire(totalCount, marks);
			randomManager.choisirNombresDifferents(randomIndexes, totalCount);

			officialLanguageImages = new ImageLanguesOfficielles(questionText,
					flagView, fileNames.getIdentifiants(),
					randomManager.getIndexQuestion(), fillSizeTable.getLines(),
					getApplicationContext());

			boutonManager = new GestionBouton(randomManager.getOrdreReponse(),
					buttons, randomManager.getIndexQuestion(),
					fillSizeTable.getLines(), randomManager.getNombresChoisis(),
					getApplicationContext());

			randomIndexes = randomManager.getNombresChoisis();

			// After the last question no timer is started, because the score window has ended the
			// game.
			if (matchedCount != totalCount) {
				// Démarrer le timer
				startTimer();
			}
		}
	}

	// Le temps s'écoule avant que le joueur ne choisisse
	private void onTimeUp() {

		// Arret du timer
		mainTimer.cancel();

		// animation du coeur
		animateView(animatedImage, answerAnimation);

		// Gestion de l'erreur
		erreurBouton = new GestionErreurBouton(buttons,
				boutonManager.getCorrectFlags(), boutonManager.getLabels(),
				getApplicationContext());

		// désactiver les boutons
		disableButtons();

		// Game Over
		if (lives == 0) {
			// Arret du chronométre
			mainTimer.cancel();
			elapsedTimer.cancel();
			elapsedTime = timeFormat.format(new Date(System.currentTimeMillis() - startDate.getTime()));
			
			// Fenêtre de score
			scoreWindow = new FenetreDeScore(this, getApplicationContext(),

			getString(R.string.score_titre), title, rightCount, matchedCount, errorCount, lives,
					totalCount, minutes, seconds,
					Integer.parseInt(elapsedTime), continent, getClass(),
					classement , this , interstitialAd);

			showScoreIfFinished();

		}

		Runnable runnable = new Runnable() {

			@Override
			public void run() {

				randomManager = new GestionNombreAleatoire(totalCount,
						marks);
				randomManager.choisirNombresDifferents(randomIndexes, totalCount);

				officialLanguageImages = new ImageLanguesOfficielles(
						questionText, flagView, fileNames.getIdentifiants(),
						randomManager.getIndexQuestion(),
						fillSizeTable.getLines(), getApplicationContext());

				boutonManager = new GestionBouton(
						randomManager.getOrdreReponse(), buttons,
						randomManager.getIndexQuestion(),
						fillSizeTable.getLines(), randomManager
								.getNombresChoisis(), getApplicationContext());

				randomIndexes = randomManager.getNombresChoisis();

				// Boutons
				enableButtons();

				// Démarrer le timer
				restartTimer();

			}
		};

		// Attendre 2 secondes, sauf après la dernière vie
		if (lives != 0)
			handler.postDelayed(runnable, 2000);
	}

	private void disableButtons() {

		for (int i = 0; i < 3; i++) {
			buttons[i].setEnabled(false);
		}

	}

	private void enableButtons() {

		for (int i = 0; i < 3; i++) {
			buttons[i].setEnabled(true);
		}

	}

	// Cercle compte rebours
	private void startCircularTimer() {

		// TimerTask runs on the Timer's background thread. View updates are sent to the UI thread
		// with runOnUiThread.
		mainTimer.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						progressWheel.setProgress(progressAngle);

						progressAngle = progressAngle + (angleStep);

						// angleStep is picked so that initialSeconds × angleStep = 360 (20×18,
						// 15×24, 10×36, 5×72). The wheel is drawn at 0 and then at each step.
						// After 360 has been drawn, the angle reaches 360 + angleStep and time is
						// up on the tick at initialSeconds seconds.
						if (progressAngle == (360 + angleStep)) {
							// Arret du timer
							mainTimer.cancel();

							// vie
							lives--;

							// Remplacement du nombre de vies
							livesText.setText(lives + "");

							// The angle is reset so the next question's wheel starts from empty.
							progressAngle = 0;

							// Temps écoulé
							onTimeUp();
						}

					}
				});

			}
		}, 0, 1000);

	}

	// Compte à rebours normal
	private void startCountdownTimer() {

		mainTimer.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						// The value is made a String for the same reason as the lives counter, so
						// it is not read as a resource id.
						timerText.setText(secondsLeft + "");
						secondsLeft--;

						// The value is shown before it is decremented, so -1 comes right after 0
						// is displayed. With 10 seconds the text reads 10 down to 0, and time is
						// up on the eleventh tick, 10 s after the start.
						if (secondsLeft == -1) {
							// Arret du timer
							mainTimer.cancel();

							// vie
							lives--;

							// Remplacement du nombre de vies
							livesText.setText(lives + "");

							// Reset timer
							secondsLeft = initialSeconds;

							// Temps écoulé
							onTimeUp();
						}

					}
				});

			}
		}, 0, 1000);

	}

	// Le timer et ses options
	private void startTimer() {

		// A cancelled java.util.Timer cannot schedule again, so every question needs fresh Timer
		// objects. The ones already there are stopped first, so a resume and a pending next
		// question never leave two of them running.
		if (mainTimer != null) {
			mainTimer.cancel();
			elapsedTimer.cancel();
		}
		mainTimer = new Timer();
		elapsedTimer = new Timer();
		progressAngle = 0;

		// Secondes précises par l'utilisateur
		initialSeconds = preferences.getTimerSeconds();

		displayMode = preferences.getTimerShape();

		// Vérification de la mise en page
		if (displayMode.equals("Cercle")) {

			// The shape is remembered so restartTimer can restart the same kind of timer without
			// reading preferences again.
			circularTimer = true;

			// Chronomètre pas à pas
			switch (initialSeconds) {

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

			}

			// Démarrer la minuterie et le chronomètre

			if (running) {
				startCircularTimer();
				startClock();

			}

		} else {

			circularTimer = false;

			// In countdown mode only the numeric text is used, so the wheel is hidden.
			progressWheel.setVisibility(View.INVISIBLE);

			// Temps en seconde
			// 5..10..15..20
			secondsLeft = initialSeconds;

			// Démarrer la minuterie et le chronomètre

			if (running) {
				startCountdownTimer();
				startClock();
			}
		}

	}

	// Chronométre
	private void startClock() {

		// Tache
		elapsedTimer.cancel();
		elapsedTimer = new Timer();

		// This replaces the elapsedTimer created in startTimer, stopped above. Both the cancel
		// calls and the clock refer to this instance.
		elapsedTimer.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						// Affichage de l'horloge
						clockText.setText(String.valueOf(minutes + ":"
								+ seconds));

						// minutes and seconds are never reset between questions, so the clock
						// shows total play time. Its text is not zero-padded, e.g. 1:5.
						seconds = seconds + 1;

						// 60 secondes ? Incérmentation minutes
						if (seconds == 60) {
							seconds = 0;
							minutes = minutes + 1;
						}
					}
				});

			}
		}, 0, 1000);

	}

	// animation des fenêtres
	void setWindowAnimation() {

		// Le préférences est animation en fonction
		LoadPreferences loadPreferences = new LoadPreferences(
				getApplicationContext(), "");

		if (loadPreferences.isAnimation()) {

			// Animation des fenêtres
			getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		}

	}

	// animation des boutons à partir des préférences
	void animateView(View view, Animation animation) {

		// Le préférences est animation en fonction
		LoadPreferences loadPreferences = new LoadPreferences(
				getApplicationContext(), "nothing");

		if (loadPreferences.isAnimation()) {
			view.startAnimation(animation);

		}
	}

	@Override
	public void onSignInFailed() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sound.release();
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

	// Mettre le jeu en pause et afficher le dialogue
	@Override
	protected void onPause() {
		super.onPause();

		Log.d("OnPause", "APPELÉ");

		// The check stops a second pause dialog from stacking. It also keeps one from opening over
		// the score window, which sets paused to true.
		if (!paused) {
			pauseGame();
		}
	}

	private void pauseGame() {

		paused = true;
		// While running is false, startTimer (including one from a pending 2 s runnable) schedules
		// nothing.
		running = false;

		// The pause and resume threads are passed to PauseActivity. Each waits 100 ms before
		// cancelling or restarting the timers.
		pauseThread = new Thread() {

			public void run() {

				try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				Log.d("MESSAGE", "TU ES EN MODE PAUSE");

				// Timer
				mainTimer.cancel();
				elapsedTimer.cancel();
			}

		};

		resumeThread = new Thread() {

			public void run() {

				try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// The flags are cleared before startTimer, because startTimer schedules only while
				// running is true.
				paused = false;
				running = true;

				Log.d("MESSAGE", "TU ES EN MODE RUN");

				// Started from the UI thread, which also runs the next question.
				runOnUiThread(new Runnable() {
					public void run() {
						startTimer();
					}
				});

			}

		};

		// Préparer le dialogue
		pauseDialog = new PauseActivity(this,

		getApplicationContext(), "Drapeaux", pauseThread,
				resumeThread,

				continent, getClass(), "Monument", classement);

		pauseDialog.show();

		// Ne peut pas être annulé
		pauseDialog.setCancelable(false);

	}

	private void loadTitle() {

		title = (getString(R.string.titre_trio));

	}

	private void showScoreIfFinished() {

		// Gama over
		if (lives == 0) {

			scoreWindow.show();
			// setCancelable(false) keeps the score window from being dismissed with the back key.
			scoreWindow.setCancelable(false);


			// Stoppons le chronomètre
			elapsedTimer.cancel();

			// Arret du timer
			mainTimer.cancel();

			// Ne marche plus
			running = false;

			// paused stays true so that onPause does not open the pause dialog over the score
			// window.
			paused = true;

			// Son
			sound.playSoundThree();

		} else if (matchedCount == totalCount) {

			scoreWindow.show();
			scoreWindow.setCancelable(false);


			// Stoppons le chronomètre
			elapsedTimer.cancel();

			// Arret du timer
			mainTimer.cancel();

			// Ne marche plus
			running = false;

			paused = true;

			// Son
			sound.playSoundFour();

		}

	}

	private void restartTimer() {

		mainTimer.cancel();
		if (circularTimer && running) {

			// A new Timer is needed because the previous mainTimer was cancelled when time ran
			// out.
			mainTimer = new Timer();
			startCircularTimer();
		} else if (!circularTimer && running) {

			mainTimer = new Timer();

			Log.d("TIMER SECONDE ", "lo");
			// Only mainTimer is rebuilt. onTimeUp leaves elapsedTimer running unless the game is
			// over, so the clock keeps counting through a timeout.
			startCountdownTimer();

		}

	}

	@Override
	public void onSignInSucceeded() {

	}

}
