/*
 * Runs a timed flag quiz for one continent: each round shows a country name and three flags, and
 * the player taps one. Question data comes from a capitals table and a file-name table. A
 * GestionNombreAleatoire picks the indices for each round, and an ImageUnPaysTroisDrapeau fills
 * the views from them. Each round arms two java.util.Timer objects: mainTimer drives a
 * per-question countdown, shown as a wheel or a number, and clockTimer counts game time; their
 * ticks run on the UI thread through runOnUiThread. A wrong tap or a timeout costs a life and
 * normally brings the next round after two seconds, while a right tap moves on at once. The game
 * ends in a FenetreDeScore when lives reach zero or every question has been answered correctly,
 * and a pause, by button or by leaving the activity, hands stop and resume threads to a
 * PauseActivity dialog.
 */
package com.tortezo.capitale;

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

@SuppressLint("SimpleDateFormat")
public class UneCapitaleTroisDrapeaux extends BaseGameActivity implements View.OnClickListener {

    /**
     * Indexed in parallel with choiceTextIds, so position i of each array belongs to the same
     * choice; onClick maps the three flag ids to choices 0, 1 and 2.
     */
    private int[] choiceViewIds = {R.id.c1drapeau, R.id.c2drapeau, R.id.c3drapeau};
    private int[] choiceTextIds = {R.id.c1texte, R.id.c2texte, R.id.c3texte};
    private TextView scoreView, countryNameView, livesView, countdownView, timeView;
    private ImageView feedbackView, pauseButton;
    private int lives = 5;
    /**
     * Dark grey used for the progress wheel bar, set once in onCreate.
     */
    private int barColor = Color.parseColor("#333333");
    private int minutes = 0;
    private int seconds = 0;
    /**
     * elapsedTime is written just before a score dialog is built and is parsed there with
     * Integer.parseInt; ranking is the "Classement" extra, passed unchanged to the score and pause
     * dialogs.
     */
    private String elapsedTime, ranking;
    /**
     * correctCount and answeredCount always rise together, on a right tap only; errorCount counts
     * wrong taps but not timeouts.
     */
    private int correctCount = 0, answeredCount = 0, errorCount = 0;
    /**
     * paused keeps onPause from opening a second pause dialog; running decides whether timers get
     * scheduled and whether a timed-out round is followed by another. showFinalScore sets both as
     * for a pause, so the game stays stopped behind the score dialog.
     */
    private boolean paused = false, running = true;
    private Thread pauseThread, resumeThread;
    private LoadPreferences preferences;
    private Timer mainTimer, clockTimer;
    /**
     * circleProgress is the wheel angle in degrees and circleStep the degrees added per second;
     * initialCountdown is the per-question limit read from preferences and countdownSeconds the
     * value shown in number mode.
     */
    private int circleProgress, circleStep, initialCountdown, countdownSeconds;
    private boolean circleMode = false;
    private Handler handler;
    private ImageView[] flagViews;
    private TextView[] flagLabels;
    /**
     * pickedIndices holds the current round's chosen numbers and is handed to the next picker's
     * choisirNombresDifferents.
     */
    private int[] flagResources, pickedIndices;
    /**
     * answerMarks holds one entry per capitals-table line, "-" until that question is answered
     * right and "+" after, and every new picker is built from it; capitalNames are the table's
     * lines.
     */
    private String[] answerMarks, capitalNames;
    private String continent, continentTitle;
    private int questionCount;
    private TableauTailleRemplissage capitalTable;
    private ImageUnPaysTroisDrapeau flagQuiz;
    private ProgressWheel progressWheel;
    private Intent intent;
    private GestionErreur errorManager;
    private GestionNombreAleatoire randomPicker;
    private Animation animation;
    private NomDesFichiers fileNames;
    private PauseActivity pauseDialog;
    private ToastMaker toastMaker;
    private Sound sound;
    private FenetreDeScore scoreDialog;
    private Date startDate;
    private SimpleDateFormat timeFormat;
    private String timerMode;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before setContentView adds content, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrainer_drapeaux);

        // Loaded at start so it is ready by the time a score dialog, which receives it, is shown.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.idpubunguess));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        progressWheel.setBarColor(barColor);
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.cousfeedback);

        applyWindowAnimation();
        sound = new Sound(getApplicationContext());

        intent = getIntent();
        continent = intent.getStringExtra("Continent");
        ranking = intent.getStringExtra("Classement");

        setContinentTitle(continent);
        initViews();

        capitalTable = new TableauTailleRemplissage("Capitales", continent, getApplicationContext());
        // One mark per table line, all "-" at start, so no question counts as answered yet.
        answerMarks = new String[capitalTable.getLineCount()];
        for (int i = 0; i < capitalTable.getLineCount(); i++) {
            answerMarks[i] = "-";
        }

        randomPicker = new GestionNombreAleatoire(capitalTable.getLineCount(), answerMarks);

        fileNames = new NomDesFichiers(continent, "Link_Continent", capitalTable.getLineCount(), getApplicationContext());
        // The first round uses choisirDeuxNombres; every later round builds a fresh picker and
        // calls choisirNombresDifferents with the previous picks.
        randomPicker.choisirDeuxNombres(capitalTable.getLineCount());
        // initViews must already have run, because this fills countryNameView and flagViews for
        // the first round.
        flagQuiz = new ImageUnPaysTroisDrapeau(randomPicker.getOrdreReponse(), countryNameView, flagViews,
                fileNames.getIdentifiants(), randomPicker.getIndexQuestion(), capitalTable.getLines(),
                randomPicker.getNombresChoisis(), getApplicationContext());

        // Cached so later rounds can rebuild the picker and quiz without reading the tables again.
        capitalNames = capitalTable.getLines();
        flagResources = fileNames.getIdentifiants();
        questionCount = capitalTable.getLineCount();
        pickedIndices = randomPicker.getNombresChoisis();
        // Created on the UI thread, so the delayed next-round runnables run there too.
        handler = new Handler();
        preferences = new LoadPreferences(getApplicationContext());
        toastMaker = new ToastMaker(getApplicationContext(), this);

        timeFormat = new SimpleDateFormat("SSS");
        startDate = new Date();
        // The preference value replaces the field's default of 5.
        lives = preferences.getHeartCount();
        livesView.setText("" + lives);
        toastMaker.showMessage(getString(R.string.boutonstart), 105);

        // Starts both timers for the first round; preferences must be loaded first, since
        // startTimers reads the timer length and shape from it.
        startTimers();
    }

    /**
     * Looks up the three flag and label pairs and the status views; only the flags and the pause
     * button listen for clicks, through onClick.
     */
    private void initViews() {
        flagViews = new ImageView[3];
        flagLabels = new TextView[3];
        for (int i = 0; i < 3; i++) {
            flagViews[i] = (ImageView) findViewById(choiceViewIds[i]);
            flagLabels[i] = (TextView) findViewById(choiceTextIds[i]);
            flagViews[i].setOnClickListener(this);
        }
        countryNameView = (TextView) findViewById(R.id.country_name);
        livesView = (TextView) findViewById(R.id.life_value);
        countdownView = (TextView) findViewById(R.id.timer_value);
        timeView = (TextView) findViewById(R.id.time_value);
        feedbackView = (ImageView) findViewById(R.id.feedBackUne);
        pauseButton = (ImageView) findViewById(R.id.pauseUne);
        scoreView = (TextView) findViewById(R.id.vous_reponse);
        pauseButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Choice i is checked with isSelected(i) on the current round's quiz object, which is
        // replaced each time a new round is built.
        switch (v.getId()) {
            case R.id.c1drapeau:
                handleAnswer(flagQuiz.isSelected(0));
                break;
            case R.id.c2drapeau:
                handleAnswer(flagQuiz.isSelected(1));
                break;
            case R.id.c3drapeau:
                handleAnswer(flagQuiz.isSelected(2));
                break;
            case R.id.pauseUne:
                pauseGame();
                break;
        }
    }

    /**
     * correct is true when the tapped flag is the right one.
     */
    void handleAnswer(boolean correct) {
        // A wrong tap stops both timers, takes a life and plays the first sound; the answer mark
        // stays "-" and answeredCount does not change.
        if (!correct) {
            errorCount++;
            elapsedTime = timeFormat.format(new Date(System.currentTimeMillis() - startDate.getTime()));
            clockTimer.cancel();
            mainTimer.cancel();
            sound.playSoundOne();
            lives--;
            animateIfEnabled(feedbackView, animation);
            livesView.setText("" + lives);

            // Built from this round's flag texts, labels and selections before the flags are
            // disabled, so the two-second gap shows this round's state and takes no further taps.
            errorManager = new GestionErreur(flagQuiz.getFlagTexts(), flagLabels, flagQuiz.getSelections());
            disableChoices();

            // Runs later on the UI thread: it builds the next round, clears the labels, re-enables
            // the flags and calls startTimers, which re-reads preferences and restarts both
            // timers.
            Runnable nextQuestion = new Runnable() {
                public void run() {
                    randomPicker = new GestionNombreAleatoire(questionCount, answerMarks);
                    randomPicker.choisirNombresDifferents(pickedIndices, questionCount);
                    flagQuiz = new ImageUnPaysTroisDrapeau(randomPicker.getOrdreReponse(), countryNameView, flagViews,
                            flagResources, randomPicker.getIndexQuestion(), capitalNames,
                            randomPicker.getNombresChoisis(), getApplicationContext());
                    pickedIndices = randomPicker.getNombresChoisis();
                    clearAnswerTexts();
                    enableChoices();
                    startTimers();
                }
            };
            // No next question is posted once the last life is lost.
            if (lives != 0) {
                handler.postDelayed(nextQuestion, 2000);
            }

            if (lives == 0) {
                scoreDialog = new FenetreDeScore(this, getApplicationContext(), getString(R.string.vous_trouver),
                        continentTitle, correctCount, answeredCount, errorCount, lives,
                        questionCount, minutes, seconds, Integer.parseInt(elapsedTime),
                        continent, getClass(), ranking, this, interstitialAd);
                showFinalScore();
            }

        } else {
            // Both timers stop at once, so no timeout can fire while the next round is built.
            sound.playSoundTwo();
            mainTimer.cancel();
            clockTimer.cancel();
            correctCount++;
            answeredCount++;
            scoreView.setText(answeredCount + " " + getString(R.string.vous_reponse));

            elapsedTime = timeFormat.format(new Date(System.currentTimeMillis() - startDate.getTime()));
            // For example, with 10 table lines the tenth right tap ends the game; this call also
            // passes "o" and the games API client from BaseGameActivity.
            if (answeredCount == questionCount) {
                clockTimer.cancel();
                mainTimer.cancel();
                scoreDialog = new FenetreDeScore(this, getApplicationContext(), getString(R.string.vous_trouver),
                        continentTitle, correctCount, answeredCount, errorCount, lives, questionCount,
                        minutes, seconds, Integer.parseInt(elapsedTime), continent, getClass(), "o",
                        ranking, getApiClient(), interstitialAd);
                showFinalScore();
            }
            // The question is marked before the new picker is created, since the picker is built
            // from answerMarks.
            answerMarks[randomPicker.getIndexQuestion()] = "+";
            // The next round is built right away with no delay, even after the final question;
            // timers restart only while questions remain.
            randomPicker = new GestionNombreAleatoire(questionCount, answerMarks);
            randomPicker.choisirNombresDifferents(pickedIndices, questionCount);
            flagQuiz = new ImageUnPaysTroisDrapeau(randomPicker.getOrdreReponse(), countryNameView, flagViews,
                    flagResources, randomPicker.getIndexQuestion(), capitalNames, randomPicker.getNombresChoisis(),
                    getApplicationContext());
            pickedIndices = randomPicker.getNombresChoisis();
            if (answeredCount != questionCount) {
                startTimers();
            }
        }
    }

    /**
     * Called from a timer tick on the UI thread after that tick has already taken a life and reset
     * its counter; unlike a wrong tap, it does not raise errorCount.
     */
    private void handleTimeOut() {
        mainTimer.cancel();
        animateIfEnabled(feedbackView, animation);
        errorManager = new GestionErreur(flagQuiz.getFlagTexts(), flagLabels, flagQuiz.getSelections());
        disableChoices();
        // showFinalScore sets running to false, so the check below then queues no next round.
        if (lives == 0) {
            mainTimer.cancel();
            clockTimer.cancel();
            elapsedTime = timeFormat.format(new Date(System.currentTimeMillis() - startDate.getTime()));
            scoreDialog = new FenetreDeScore(this, getApplicationContext(), getString(R.string.vous_trouver),
                    continentTitle, correctCount, answeredCount, errorCount, lives,
                    questionCount, minutes, seconds, Integer.parseInt(elapsedTime),
                    continent, getClass(), ranking, this, interstitialAd);
            showFinalScore();
        }
        // Same rebuild as after a wrong tap, but it ends with restartTimer, which replaces only
        // mainTimer, so clockTimer keeps counting.
        Runnable nextQuestion = new Runnable() {
            public void run() {
                randomPicker = new GestionNombreAleatoire(questionCount, answerMarks);
                randomPicker.choisirNombresDifferents(pickedIndices, questionCount);
                flagQuiz = new ImageUnPaysTroisDrapeau(randomPicker.getOrdreReponse(), countryNameView, flagViews,
                        flagResources, randomPicker.getIndexQuestion(), capitalNames,
                        randomPicker.getNombresChoisis(), getApplicationContext());
                pickedIndices = randomPicker.getNombresChoisis();
                clearAnswerTexts();
                enableChoices();
                restartTimer();
            }
        };
        // While paused, running is false and no next round is queued.
        if (running) {
            handler.postDelayed(nextQuestion, 2000);
        }
    }

    /**
     * Clears the text the previous round left in the three labels.
     */
    private void clearAnswerTexts() {
        for (int i = 0; i < 3; i++) {
            flagLabels[i].setText("");
        }
    }

    /**
     * Disabled flags ignore taps during the two-second gap after a miss or timeout.
     */
    private void disableChoices() {
        for (int i = 0; i < 3; i++) {
            flagViews[i].setEnabled(false);
        }
    }

    private void enableChoices() {
        for (int i = 0; i < 3; i++) {
            flagViews[i].setEnabled(true);
        }
    }

    /**
     * Each tick shows circleProgress and then adds circleStep, and the round times out on the tick
     * where the sum reaches 360 + circleStep. With a 5-second limit and a step of 72, the ticks at
     * 0 to 4 s show 0, 72, 144, 216 and 288; the tick at 5 s shows 360, the sum becomes 432 and
     * the timeout fires.
     */
    private void startCircleTimer() {
        mainTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressWheel.setProgress(circleProgress);
                        circleProgress += circleStep;
                        // Exact equality can match because 72, 36, 24 and 18 all divide 360; with
                        // circleStep at 0 the sum would stay 0 and never match.
                        if (circleProgress == 360 + circleStep) {
                            mainTimer.cancel();
                            lives--;
                            livesView.setText("" + lives);
                            // Reset here because restartTimer does not reset circleProgress.
                            circleProgress = 0;
                            handleTimeOut();
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Each tick shows countdownSeconds and then lowers it. With a 10-second limit, the ticks at 0
     * to 10 s show 10 down to 0; after 0 is shown the value becomes -1 and the timeout fires at 10
     * s.
     */
    private void startCountdownTimer() {
        mainTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countdownView.setText("" + countdownSeconds);
                        countdownSeconds--;
                        if (countdownSeconds == -1) {
                            mainTimer.cancel();
                            lives--;
                            livesView.setText("" + lives);
                            // Reset here because restartTimer does not reset countdownSeconds.
                            countdownSeconds = initialCountdown;
                            handleTimeOut();
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    private void startTimers() {
        // The timers already there are stopped first, so a resume and a pending next question
        // never leave two of them running.
        if (mainTimer != null) {
            mainTimer.cancel();
            clockTimer.cancel();
        }
        // New Timer objects are needed because a cancelled java.util.Timer cannot schedule tasks
        // again.
        mainTimer = new Timer();
        clockTimer = new Timer();
        circleProgress = 0;
        // Read again on every call, so a changed timer length or shape takes effect when the next
        // round starts.
        initialCountdown = preferences.getTimerSeconds();
        timerMode = preferences.getTimerShape();
        // Only the exact value "Cercle" selects the wheel; any other shape uses the number
        // countdown and hides the wheel. A limit other than 5, 10, 15 or 20 leaves circleStep
        // unchanged, or 0 if it was never set.
        if (timerMode.equals("Cercle")) {
            circleMode = true;
            // Degrees added each second so the wheel completes 360 in the chosen duration
            switch (initialCountdown) {
                case 5:
                    circleStep = 72;
                    break;
                case 10:
                    circleStep = 36;
                    break;
                case 15:
                    circleStep = 24;
                    break;
                case 20:
                    circleStep = 18;
                    break;
            }
            // When paused, the timers are created but nothing is scheduled; resumeThread later
            // calls startTimers again.
            if (running) {
                startCircleTimer();
                startClockTimer();
            }
        } else {
            circleMode = false;
            progressWheel.setVisibility(View.INVISIBLE);
            countdownSeconds = initialCountdown;
            if (running) {
                startCountdownTimer();
                startClockTimer();
            }
        }
    }

    /**
     * This stops and replaces the Timer created in startTimers. minutes and seconds carry over
     * between questions, so the clock measures the whole game.
     */
    private void startClockTimer() {
        clockTimer.cancel();
        clockTimer = new Timer();
        clockTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shown without zero padding, so 1 minute 5 seconds reads "1:5"; each tick
                        // shows the value from before its own increment.
                        timeView.setText(String.valueOf(minutes + ":" + seconds));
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
     * Applies the dialog button window animation only when the animation preference is on.
     */
    void applyWindowAnimation() {
        LoadPreferences loadPreferences = new LoadPreferences(getApplicationContext(), "");
        if (loadPreferences.isAnimation()) {
            getWindow().getAttributes().windowAnimations = R.style.DialogButtonAnimation;
        }
    }

    /**
     * Plays the feedback animation only when the animation preference is on; both misses and
     * timeouts use it.
     */
    void animateIfEnabled(View view, Animation animation) {
        LoadPreferences loadPreferences = new LoadPreferences(getApplicationContext(), "nothing");
        if (loadPreferences.isAnimation())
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
        // After a game ends, showFinalScore has set paused, so leaving the activity then opens no
        // pause dialog, and an open pause dialog is never duplicated.
        if (paused != true) {
            pauseGame();
        }
    }

    private void pauseGame() {
        // running drops to false at once, so a timeout in progress queues no next round and
        // startTimers schedules nothing until resume.
        paused = true;
        running = false;
        // This activity never starts this thread; it is only passed to PauseActivity. Once
        // started, it waits 100 ms and then cancels both timers from its own thread.
        pauseThread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Log.d("MESSAGE", "TU ES EN MODE PAUSE");
                mainTimer.cancel();
                clockTimer.cancel();
            }
        };
        // Restores both flags off the UI thread and then has startTimers build fresh timers for
        // the current round.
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
                // Started from the UI thread, which also runs the next question.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startTimers();
                    }
                });
            }
        };
        // Both threads go to the dialog along with "Drapeaux", the continent, this class,
        // "Continent" and the ranking.
        pauseDialog = new PauseActivity(this, getApplicationContext(), "Drapeaux", pauseThread,
                resumeThread, continent, getClass(), "Continent", ranking);
        pauseDialog.show();
        pauseDialog.setCancelable(false);
    }

    /**
     * Maps the continent extra to its display title; any other value leaves continentTitle null,
     * and that null is passed to the score dialogs.
     */
    private void setContinentTitle(String continent) {
        if (continent.equals("Afrique")) {
            continentTitle = getString(R.string.zoneone);
        } else if (continent.equals("Amerique")) {
            continentTitle = getString(R.string.zonetwo);
        } else if (continent.equals("Asie")) {
            continentTitle = getString(R.string.zonethree);
        } else if (continent.equals("Oceanie")) {
            continentTitle = getString(R.string.zonesix);
        } else if (continent.equals("Europe")) {
            continentTitle = getString(R.string.zoneforth);
        } else if (continent.equals("World")) {
            continentTitle = getString(R.string.zonefive);
        }
    }

    private void showFinalScore() {
        // Both branches show the dialog, stop both timers and set the paused state; only the sound
        // differs, the third for lost lives and the fourth for a finished quiz.
        if (lives == 0) {
            scoreDialog.show();
            scoreDialog.setCancelable(false);
            clockTimer.cancel();
            mainTimer.cancel();
            running = false;
            paused = true;
            sound.playSoundThree();
        } else if (answeredCount == questionCount) {
            scoreDialog.show();
            scoreDialog.setCancelable(false);
            clockTimer.cancel();
            mainTimer.cancel();
            running = false;
            paused = true;
            sound.playSoundFour();
        }
    }

    /**
     * Only mainTimer is stopped and recreated here, so the elapsed clock started by
     * startClockTimer keeps running across timeouts.
     */
    private void restartTimer() {
        mainTimer.cancel();
        // Nothing is rescheduled while running is false; the resume path rebuilds the timers
        // through startTimers instead.
        if (circleMode && running == true) {
            mainTimer = new Timer();
            startCircleTimer();
        } else if (!circleMode && running == true) {
            mainTimer = new Timer();
            startCountdownTimer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the sound resources created in onCreate.
        sound.release();
    }

    /**
     * Sign-in results need no handling here; the games client is only read when building the
     * completion score dialog.
     */
    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
    }
}
