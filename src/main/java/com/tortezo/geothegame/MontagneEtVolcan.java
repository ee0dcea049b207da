/*
 * Runs a timed three-choice quiz one question at a time, with a per-question countdown and a
 * minutes:seconds clock that keeps running across questions. The countdown is drawn as a circular
 * ProgressWheel or as a text count of seconds, as set in preferences. startRound builds fresh
 * Timers and starts both; a wrong answer or an expired countdown costs a life and brings the next
 * question 2 s later through the Handler, while a right answer moves on at once. checkEndOfGame
 * shows a FenetreDeScore when lives reach zero or every question has been answered correctly. The
 * paused and running flags are shared by the timer tasks, the delayed runnables and the pause
 * dialog's threads, and timers start only while running is true.
 */
package com.tortezo.geothegame;

import android.annotation.SuppressLint;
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
import com.tortezo.dialog.FenetreDeScore;
import com.tortezo.dialog.PauseActivity;
import com.tortezo.gestion.DispositionReponse;
import com.tortezo.gestion.GestionErreurBouton;
import com.tortezo.gestion.GestionQuestion;
import com.tortezo.preference.LoadPreferences;
import com.tortezo.sound.Sound;
import com.tortezo.toast.ToastMaker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("SimpleDateFormat") public class MontagneEtVolcan extends BaseGameActivity implements View.OnClickListener {

	private TextView timerTV, livesLeftTV, scoreTV, questionTV, countDown;
	private ImageView  questionIV, pausbtn ;

	/**
	 * Listed in answer order, so button i reports answer index i to isReponseCorrecte in onClick.
	 */
	private int[] buttonIds = { R.id.option11, R.id.option12,R.id.option13 };
	private Timer timer , clockTimer;
	private LoadPreferences savePreferences;
	private GestionQuestion q;
	private DispositionReponse qsa;
	private GestionErreurBouton gestionErreurBouton;
	/**
	 * lives starts at 5 but onCreate replaces it with the preference value; pasAngle is the number
	 * of degrees the circle advances per one-second tick.
	 */
	private int correctfinale = 0, wrong = 0, lives = 5, dureeQuestion, secondsLeft, minutes = 0, seconds = 0, pasAngle,
			barColor = Color.parseColor("#333333"), score = 0;
	private Button[] btns;
	/**
	 * Holds one entry per question, set to "-" at start and to "+" at the index of each question
	 * answered correctly; it is passed to every DispositionReponse.
	 */
	private String[] listeResultat;
	// paused : pause ouverte ou partie finie ; running : les chronos peuvent être lancés ;
	// circleMode : chrono en cercle
	private boolean paused = false, running = true, circleMode = false;
	private Animation animToAns;
	private Sound mysound;
	private Handler handler;
	private Thread pauseThread, resumeThread;
	private PauseActivity pause;
	private FenetreDeScore scoreDialog;
	private ToastMaker toastMaker;

	private ProgressWheel progressWheelCircle;
	/**
	 * Angle in degrees drawn on the circle; startRound and circle expiry set it back to 0.
	 */
	private int progress=0;
	private SimpleDateFormat formatter;
	private Date startDate;
	private String modeDeChrono,  classement , nomdutheme, elapsedTime, nomDuQuizz, nomJ;
	private InterstitialAd interstitial;

	@SuppressLint("Recycle") @Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_asuplayquiz_montagne_volcan);

		// The interstitial is only loaded here; it is handed to FenetreDeScore when the game ends.
		interstitial = new InterstitialAd(MontagneEtVolcan.this);
        // Insert the Ad Unit ID
        interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id_no));

        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        interstitial.loadAd(adRequest);
		progressWheelCircle = (ProgressWheel)findViewById(R.id.progress_wheel_circle);
		progressWheelCircle.setBarColor(barColor);
		animToAns = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shaketoans);
		applyWindowAnimations();
		mysound = new Sound(getApplicationContext());
		setViews();
		nomdutheme = "Montagne";
		classement = getIntent().getStringExtra("Classement");
		System.out.println("Classment : " +classement);
		q = new GestionQuestion("Montagne", "montagne_volcan_quizz",getApplicationContext());
		// Sized to the question count so each question index has a slot.
		listeResultat = new String[q.getNombreDeQuestions()];
		for (int i = 0; i < listeResultat.length; i++) {
			listeResultat[i] = "-";
		}
		// Built once before the first round; later rounds replace qsa with a new
		// DispositionReponse.
		qsa = new DispositionReponse(btns, questionTV,q.getReponsesParQuestion(),q.getReponsesCorrectes(), listeResultat,getApplicationContext());
		handler = new Handler();
		savePreferences = new LoadPreferences(getApplicationContext());
		toastMaker = new ToastMaker(getApplicationContext(), this);
					
		
		// "SSS" formats only the millisecond part of the time since startDate, giving 000 to
		// 999; a game of 65.345 s yields "345", parsed later as 345.
		formatter = new SimpleDateFormat("SSS");
		startDate = new Date();
		
		
		
		// Must run before startRound, since the timer tasks and onAnswer count lives down from
		// this value.
		lives = savePreferences.getHeartCount();
		livesLeftTV.setText(lives + "");
	
		toastMaker.showMessage(getString(R.string.tab_backward_to_pause), 0);
		startRound();
		}

	private void setViews() {
		btns = new Button[3];
		for (int i = 0; i < 3; i++) {
			btns[i] = ((Button) findViewById(buttonIds[i]));
			btns[i].setOnClickListener(this);
		}
		questionTV = (TextView) findViewById(R.id.tvQuestionTitle);
		livesLeftTV = (TextView) findViewById(R.id.tvLivesLeft);
		countDown = (TextView) findViewById(R.id.tvCDT);
		timerTV = (TextView) findViewById(R.id.tvChrono);
		questionIV = (ImageView) findViewById(R.id.ivQuestionImage);
		pausbtn= (ImageView) findViewById(R.id.pausebtn);
		scoreTV = (TextView) findViewById(R.id.tvScore);	
		pausbtn.setOnClickListener(this);
	}

	

	@Override
	public void onClick(View v) {
		// Answer buttons pass their index 0 to 2; the pause button opens the pause dialog.
		switch (v.getId()) {
		case R.id.pausebtn:
			showPauseDialog();
			break;
		case R.id.option11:
			onAnswer(qsa.isReponseCorrecte(0));
			break;
		case R.id.option12:
			onAnswer(qsa.isReponseCorrecte(1));
			break;
		case R.id.option13:
			onAnswer(qsa.isReponseCorrecte(2));
			break;
		default:
			break;
		}

		
	}

	/**
	 * Wrong answers stop both timers, take a life and wait 2 s before the next question; right
	 * answers raise score and correctfinale together and go to the next question with no wait,
	 * unless every question has now been answered.
	 */
	void onAnswer(boolean bonneReponse) {
		if (bonneReponse == false) {
			wrong++;
			mysound.playSoundOne();
			// Taken before lives drop, because the score dialog below needs it if this was the
			// last life.
			elapsedTime=formatter.format(new Date(System.currentTimeMillis() - startDate.getTime()));
			timer.cancel();
			clockTimer.cancel();
			lives--;
			animateView(questionIV, animToAns);
			livesLeftTV.setText(lives + "");
			// Built from the answered question's qsa, before the delayed runnable replaces qsa.
			gestionErreurBouton = new GestionErreurBouton(btns, qsa.getEstReponseCorrecte(), qsa.getReponsesAffichees(),getApplicationContext());
			// The buttons stay disabled until the delayed runnable enables them again.
			disableAnswers();
			Runnable r = new Runnable() {
				public void run() {
					qsa = new DispositionReponse(btns,questionTV, q.getReponsesParQuestion(), q.getReponsesCorrectes(),listeResultat, getApplicationContext());
					enableAnswers();
					startRound();
				}
			};
			// No delayed round once the last life is lost.
			if (lives != 0)
				handler.postDelayed(r, 2000);
			// With 1 life left, a wrong answer makes lives 0: nothing is posted, and the score
			// dialog is built and shown here.
			if (lives==0) {
				scoreDialog = new FenetreDeScore(this,
						getApplicationContext(), 
						getString(R.string.result), 
						nomJ, 
						correctfinale, 
						score,
						wrong, 
						lives, 
						q.getNombreDeQuestions(),
						minutes, 
						seconds, 
						Integer.parseInt(elapsedTime), nomDuQuizz, getClass(), classement,this,interstitial);
				checkEndOfGame();
			}
		} else {
			mysound.playSoundTwo();
			timer.cancel();
			clockTimer.cancel();
			correctfinale=correctfinale+1;
			score++;
			scoreTV.setText(score+" "+getString(R.string.query_title));
			elapsedTime=formatter.format(new Date(System.currentTimeMillis() - startDate.getTime()));
			// With 20 questions, the 20th correct answer ends the game here.
			if(score==q.getNombreDeQuestions()) {
				clockTimer.cancel();
				timer.cancel();
				// Uses the FenetreDeScore constructor that also takes "o" and getApiClient(),
				// unlike the two loss paths.
				scoreDialog = new FenetreDeScore(this,
						getApplicationContext(), 
						getString(R.string.result), 
						nomJ, 
						correctfinale, 
						score,
						wrong, 
						lives, 
						q.getNombreDeQuestions(), 
						minutes, 
						seconds,
						Integer.parseInt(elapsedTime) , nomDuQuizz, getClass(),"o", classement,getApiClient(),interstitial);
				checkEndOfGame();
			} 
			// Reads the index from the qsa of the question just answered, before qsa is replaced
			// below.
			listeResultat[qsa.getIndexBonneReponse()] = "+";

			qsa = new DispositionReponse(btns, questionTV,q.getReponsesParQuestion(),q.getReponsesCorrectes(), listeResultat,getApplicationContext());
		
			// After the last correct answer no round starts, so no new Timers are created.
			if(score!=q.getNombreDeQuestions())
			startRound();
		
			
		}

	}
	

	/**
	 * Countdown expiry path; the timer task has already taken the life. Unlike onAnswer, only the
	 * countdown is restarted, so the clock keeps running. Nothing is posted while running is
	 * false (paused or finished).
	 */
	private void onTimeUp() {
		timer.cancel();
		animateView(questionIV, animToAns);
		gestionErreurBouton = new GestionErreurBouton(btns, qsa.getEstReponseCorrecte(), qsa.getReponsesAffichees(),getApplicationContext());
		disableAnswers();
					// lives was already lowered by the timer task that called this method, so 0
					// here means that expiry cost the last life.
					if (lives == 0) {
						timer.cancel();
						clockTimer.cancel();
						elapsedTime=formatter.format(new Date(System.currentTimeMillis() - startDate.getTime()));
						scoreDialog = new FenetreDeScore(this, getApplicationContext(), getString(R.string.result),
								nomJ, correctfinale, score, wrong, lives, q.getNombreDeQuestions(),
								minutes, seconds, Integer.parseInt(elapsedTime), nomDuQuizz, getClass(),
								classement, this,interstitial);
						checkEndOfGame();
					}
		Runnable r = new Runnable() {
			public void run() {
				qsa = new DispositionReponse(btns, questionTV,
						q.getReponsesParQuestion(),
						q.getReponsesCorrectes(), listeResultat,
						getApplicationContext());
				enableAnswers();
				restartTimer();
			}
		};
		// checkEndOfGame has set running to false when the game ended, so at that point no next
		// question is posted.
		if(running) {
			handler.postDelayed(r, 2000);
		}
	}

	private void disableAnswers() {
		for (int i = 0; i < 3; i++) {
			btns[i].setEnabled(false);
		}
	}

	private void enableAnswers() {
		for (int i = 0; i < 3; i++) {
			btns[i].setEnabled(true);
		}
	}

	
	/**
	 * Draws progress and then adds pasAngle, so with 10 s (pasAngle 36) the ticks at 0 to 10 s
	 * draw 0, 36, ..., 360; after 360 is drawn progress becomes 396, which equals pasAngle+360 and
	 * ends the countdown.
	 */
	private void startCircleTimer() {
		
		timer.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {

				runOnUiThread(new Runnable() {
					public void run() {
						progressWheelCircle.setProgress(progress);
					
						progress=progress+pasAngle;
						if (progress==pasAngle+360) {
							timer.cancel();
							
							
							lives--;
							livesLeftTV.setText(lives + ""); 
							// Reset here because restartTimer, which onTimeUp uses next, does not
							// reset progress.
							progress=0;
				
							onTimeUp();
						}
					}
					});	
			}
		},0, 1000);
		
	}

	/**
	 * Shows secondsLeft and then decrements it, so with 10 s the display runs 10, 9, ..., 0 over ticks
	 * at 0 to 10 s. Expiry happens when it drops to -1.
	 */
	private void startLinearTimer () {

		timer.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {

				runOnUiThread(new Runnable() {
					public void run() {
					countDown.setText(secondsLeft+"");
						secondsLeft--;
				
							if (secondsLeft==-1) {
							
								timer.cancel();						
								lives--;
								livesLeftTV.setText(lives+"");
								// Reset here because restartTimer does not reset secondsLeft, so
								// the next countdown starts from the full duration.
								secondsLeft=dureeQuestion;
								onTimeUp();
							}
					}
					});	
			}

		},0, 1000);
		
	}
	/**
	 * Fresh Timer objects are needed because a cancelled java.util.Timer cannot be scheduled
	 * again. Duration and shape are re-read from preferences every round. Timers start only while
	 * running is true.
	 */
	private void startRound() {
		// The timers already there are stopped first, so a resume and a pending delayed round
		// never leave two of them running.
		if (timer != null) {
			timer.cancel();
			clockTimer.cancel();
		}
		timer = new Timer();
		clockTimer = new Timer();
		// Every round starts the circle at 0 degrees.
		progress=0;
		dureeQuestion = savePreferences.getTimerSeconds();
		modeDeChrono = savePreferences.getTimerShape();
		// The shape preference is compared with the exact string "Cercle"; any other value selects
		// the text countdown.
		if (modeDeChrono.equals("Cercle")) {
			circleMode = true;
			// pasAngle is 360 divided by the duration, e.g. 15 s gives 24; durations other than 5,
			// 10, 15 and 20 leave pasAngle unchanged.
			switch (dureeQuestion) {
			case 5: pasAngle = 72;
				break;
			case 10: pasAngle = 36;
				break;
			case 15: pasAngle = 24;
				break;
			case 20: pasAngle = 18;
				break;
			}
		
			if (running) {
				startCircleTimer();
				startClock();
			}
		} else {
			circleMode = false;
			progressWheelCircle.setVisibility(View.INVISIBLE);
			secondsLeft=dureeQuestion ;
			if (running) {
				startLinearTimer();
				startClock();
			}
		}
	}
	private void startClock () {
		// Replaces the Timer created in startRound, which is stopped first.
		clockTimer.cancel();
		clockTimer = new Timer();
		clockTimer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						public void run() {
							// Shows the value and then counts up, so the first tick shows 0:0;
							// minutes and seconds are never reset here, so the clock keeps
							// counting across rounds, and both are passed to the score dialog.
							timerTV.setText(minutes + ":" + seconds + "");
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
	
	/**
	 * The zoom window animation style is set only when the animation preference is on.
	 */
	void applyWindowAnimations(){
		LoadPreferences prf = new LoadPreferences(getApplicationContext(),"");
		if(prf.isAnimation())
		getWindow().getAttributes().windowAnimations = R.style.Animationzoom;
	}
	/**
	 * The shake runs only when the animation preference is on; otherwise the view stays still.
	 */
	void animateView(View view,Animation animation){
		LoadPreferences prf = new LoadPreferences(getApplicationContext(),"nothing");
		if(prf.isAnimation())
			view.startAnimation(animation);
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
		// paused is true while the pause dialog is open or the game is over, so no second
		// dialog opens then.
		if (paused == false) {
			showPauseDialog();
		}
	}
	/**
	 * Flags are set at once so that delayed rounds posted by onAnswer or onTimeUp start no timers.
	 * pauseThread cancels both timers and resumeThread clears the flags and starts a new round with
	 * a full countdown; PauseActivity decides when each runs.
	 */
	private void showPauseDialog () {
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
				// java.util.Timer.cancel may be called from this background thread; it stops any
				// further ticks.
				timer.cancel();
				clockTimer.cancel();
			}
		};
		resumeThread = new Thread() {
			public void run() {
				try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				paused = false;
				running = true;
				Log.d("MESSAGE", "TU ES EN MODE RUN");
				// Started from the UI thread, which also runs the delayed rounds.
				runOnUiThread(new Runnable() {
					public void run() {
						startRound();
					}
				});
			}
		};
		// PauseActivity receives both threads and decides which one runs when the dialog is
		// closed.
		pause = new PauseActivity(this, getApplicationContext(), "Drapeaux",
				pauseThread, resumeThread, nomDuQuizz, getClass(), nomdutheme, classement);
		pause.show();
		// With setCancelable(false), back and outside touches do not dismiss the dialog.
		pause.setCancelable(false);
	}
	/**
	 * Both end branches stop the timers and set running false and paused true, so delayed
	 * runnables start no timers and onPause opens no pause dialog over the score; they differ only
	 * in the sound played.
	 */
	private void checkEndOfGame() {
		if(lives==0) {
			scoreDialog.show();
			scoreDialog.setCancelable(false);
			clockTimer.cancel();
			timer.cancel();
			running = false;
			paused = true;
			mysound.playSoundThree();
		} else if (score == q.getNombreDeQuestions()) {
			scoreDialog.show();
			scoreDialog.setCancelable(false);
			clockTimer.cancel();
			timer.cancel();
			running = false;
			paused = true;
			mysound.playSoundFour();
		}
	}
	
	/**
	 * Restarts only the countdown, in the shape chosen by startRound, after stopping the one
	 * already there; starts none while running is false.
	 */
	private void restartTimer() {
		timer.cancel();
		if (circleMode && running) {
			timer = new Timer();
			startCircleTimer();
		} else if (!circleMode && running) {
			timer = new Timer();
			startLinearTimer();
		} 
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the sound player's resources when the activity is destroyed.
		mysound.release();
	}

	/**
	 * Required by BaseGameActivity; the sign-in result is ignored here.
	 */
	@Override
	public void onSignInFailed() {}
	@Override
	public void onSignInSucceeded() {}

}
