/*
 * Runs a timed quiz round in which a text prompt is shown above three images and the player taps
 * the matching one. onCreate loads the item list for the chosen continent, builds the first
 * question and starts two java.util.Timer objects: gameTimer counts down each question, either as
 * a filling wheel or as a number, and clockTimer counts the whole round in minutes and seconds.
 * onAnswer and onTimeUp take a life or add a success, then build the next question, either at once
 * or 2 seconds later through handler. The round ends in the score dialog when lives reach 0 or
 * every item is found. pauseGame hands a pause thread and a resume thread to the pause dialog, and
 * timer ticks change the shared counters through runOnUiThread.
 */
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
 * The lint suppression covers the SimpleDateFormat built without a Locale in onCreate.
 */
@SuppressLint("SimpleDateFormat")
public class TroisImageUnMonument extends  BaseGameActivity implements View.OnClickListener {

    //IMAGES
    private int[] flagImageIds  =  {R.id.drapeau1, R.id.drapeau2, R.id.drapeau3};
    /**
     * flagImageIds and flagLabelIds are parallel, so index i of each gives the image and the label
     * of choice i; onClick maps drapeau1, drapeau2 and drapeau3 to choices 0, 1 and 2.
     */
    private int[] flagLabelIds  =  {R.id.reponse1, R.id.reponse2, R.id.reponse3};

    //TABLEAU
    private ImageView [] flagViews;
    /**
     * Filled by initializeImageViews in the same order as the id arrays, and handed to every new
     * flagGame and GestionErreur.
     */
    private TextView [] flagLabels;
    /**
     * Copied once from nomFichier and passed unchanged to each later question.
     */
    private int[] flagIds;
    /**
     * One entry per item, read from tableau; the same array is given to every question.
     */
    private String[] nameList;

    //DIVERS =(timer =round)
    private int pairCount, lives = 5, barColor = Color.parseColor("#333333");
    /**
     * minutes and seconds change only in startClock and are never reset, so they hold the time of
     * the whole round. correctCount and foundCount both grow on each correct tap. errorCount grows
     * only on a wrong tap, so a timeout costs a life without counting as an error.
     */
    private int minutes =0, seconds=0, correctCount=0 , foundCount=0, errorCount=0 ;
    /**
     * wheelProgress is the wheel angle in degrees, and degreeStep is the angle added each second.
     * countdown is the number shown in counter mode, and countdownStart is the preferred number of
     * seconds per question. shuffledIndexes holds the picks of the current question and is fed
     * back when the next one is chosen.
     */
    private int wheelProgress, degreeStep, countdown, countdownStart, shuffledIndexes [] ;

    //TEXTVIEW
    private TextView countryText, livesText, timerText, clockText, foundText;

    //GESTIONNAIRE
    private  GestionNombreAleatoire aleatoire; private TableauTailleRemplissage tableau; private  NomDesFichiers nomFichier;
    /**
     * flagGame is replaced for every question, and errorManager is rebuilt after each wrong tap or
     * timeout.
     */
    private ImageUnPaysTroisDrapeau flagGame; private  GestionErreur errorManager; private ToastMaker toastMaker;

    //BOOLEÉN
    private boolean paused = false, running = true, circleMode=false;

    //ANIMATION & IMAGEVIEW
    private  Animation erreur; private  ImageView feedbackImage, pauseButton ; private ProgressWheel progressWheel;

    //THREAD
    private Thread pauseThread,resumeThread; private PauseActivity pauseDialog; private FenetreDeScore scoreDialog;

    //TIMER
    private Timer gameTimer, clockTimer; private Handler handler;
    /**
     * markers has one entry per item; every entry starts as "-", and an entry becomes "+" once its
     * item is answered correctly. The array is shared with each new GestionNombreAleatoire.
     */
    private Intent intent; private String continent, continentTitle, ranking; private String[] markers;
    /**
     * interstitialAd is loaded in onCreate and handed to each score dialog.
     */
    private Sound sound; private InterstitialAd interstitialAd; private LoadPreferences preferences;

    // <<<=========================== TIMESTAMP =========================================>>>>////////
    private SimpleDateFormat timeFormat;
    /**
     * timeStamp holds the three-digit millisecond string, which is parsed when a score dialog is
     * built.
     */
    private String timeStamp;
    /**
     * startDate is set once, so every timeStamp is measured from the start of the activity.
     */
    private Date startDate;

    /**
     * displayMode is read from preferences in startTimers; "Cercle" selects the wheel and any
     * other value selects the counter.
     */
    private String displayMode;
    /**
     * The order matters: the views are looked up before flagGame is built, because it receives
     * countryText and flagViews. The line count of tableau sizes markers and the picker. lives is
     * replaced from preferences before the timers start.
     */
    @Override


    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jeu);

        // <<<=========================== INITIALISATION DE LA PUBLICITÉ INTERSTITIEL =========================================>>>>////////
        interstitialAd = new InterstitialAd(this);
        // The ad loads in the background while the round is played.
        interstitialAd.setAdUnitId(getString(R.string.MY_AD_UNIT_ID));
        interstitialAd.loadAd(new AdRequest.Builder().build());


        // <<<=========================== INITIALISATION DE LA PROGRESSWHEEL =========================================>>>>////////
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        progressWheel.setBarColor(barColor);

        // <<<=========================== GESTION DES ANIMATIONS =========================================>>>>////////
        erreur = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.erreur);

        //POUR TESTER LES ANIMATIONS A VOIR SI ELLES SONT AVEC OU SANS ANIMATIONS
        setupWindowAnimation();

        // <<<=========================== GESTION DES EFFETS SONORES =========================================>>>////////
        sound = new Sound(getApplicationContext());

        // <<<=========================== RÉCUPÉRATION DU CONTINENT PAR L'ACTIVITÉ PRÉCÉDENTE =========================================>>>>////////
        intent = getIntent();
        // continent must be present, because setTitleForContinent calls equals on it. It also
        // selects the data files and is passed to the score and pause dialogs.
        continent = intent.getStringExtra("Continent");
        System.out.println("Monument : " + continent);
        // ranking is only passed on to the score and pause dialogs.
        ranking = intent.getStringExtra("Classement");

        // <<<=========================== METTRE EN PLACE LE TITRE DE LA TEMPLET=========================================>>>>////////
        setTitleForContinent(continent);

        // <<<=========================== GESTION DES IMAGEVIEW=========================================>>>>////////
        initializeImageViews();

        // <<<=========================== INITLISATION DU TABLEAU DE DONNÉES=========================================>>>>////////
        tableau = new TableauTailleRemplissage("Monument", continent, getApplicationContext());
        // markers is sized to the number of items, and every slot is set to "-".
        markers = new String[tableau.getLineCount()];
        for (int val = 0; val < tableau.getLineCount(); val++) markers[val] = "-";

        // <<<=========================== TIRER 2 NOMBRES ALÉATOIRES =========================================>>>>////////
        aleatoire = new GestionNombreAleatoire(tableau.getLineCount(), markers);
        nomFichier = new NomDesFichiers(continent, "Link_Continent", tableau.getLineCount(), getApplicationContext());
        // The first question uses choisirDeuxNombres; later ones use choisirNombresDifferents with
        // the previous picks.
        aleatoire.choisirDeuxNombres(tableau.getLineCount());
        // This must come after initializeImageViews, or countryText and flagViews would still be
        // null here.
        flagGame = new ImageUnPaysTroisDrapeau(aleatoire.getOrdreReponse(),
                countryText,
                flagViews,
                nomFichier.getIdentifiants(),
                aleatoire.getIndexQuestion(),
                tableau.getLines(),
                aleatoire.getNombresChoisis(),
                getApplicationContext());

        // <<<=========================== INITIALISER QUELQUES VARIABLES =========================================>>>>////////
        nameList = tableau.getLines();
        // These copies let each later question be built without rereading tableau or nomFichier.
        flagIds = nomFichier.getIdentifiants();
        pairCount = tableau.getLineCount();
        shuffledIndexes = aleatoire.getNombresChoisis();
        handler = new Handler();
        preferences = new LoadPreferences(getApplicationContext());
        toastMaker = new ToastMaker(getApplicationContext(), this);

        // <<<=========================== DÉCLARER DES VARIABLES POUR LE CALCUL DE TIMESTAMP =========================================>>>>////////
        timeFormat = new SimpleDateFormat("SSS");
        // Later format calls give the millisecond field of the time since startDate. "SSS" always
        // gives three digits, 000 to 999, so Integer.parseInt always succeeds; "042" becomes 42.
        startDate = new Date();

        // <<<=========================== DÉTERMINER LE NOMBRE DE VIE =========================================>>>>////////
        lives = preferences.getHeartCount();
        // The lives counter is shown right away; every later change is written back to livesText.
        livesText.setText(lives + "");

        // <<<=========================== AFFICHER UN MESSAGE (Toast) =========================================>>>>////////
        toastMaker.showMessage(getString(R.string.POINTS), 105);

        // <<<=========================== DÉCLENCHER LES OPTIONS DE TEMPS =========================================>>>>////////
        startTimers();
    }

    /**
     * Looks up the views and routes clicks on the three images and the pause button to onClick.
     */
    private void initializeImageViews(){

        flagViews = new ImageView[3];
        flagLabels = new TextView[3];

        // Exactly three choices are assumed here and in clearLabels, disableChoices and
        // enableChoices.
        for (int i = 0; i < 3; i++) {
            flagViews[i] = (ImageView) findViewById(flagImageIds[i]);
            flagLabels[i] = (TextView) findViewById(flagLabelIds[i]);
            flagViews[i].setOnClickListener(this);

        }
        // <<<=========================== INITIALISATION DES ELEMENTS =========================================>>>>////////
        countryText = (TextView) findViewById(R.id.pays);
        livesText = (TextView) findViewById(R.id.nblives);
        timerText = (TextView) findViewById(R.id.timerText);
        clockText = (TextView) findViewById(R.id.montre);
        feedbackImage = (ImageView) findViewById(R.id.feedback);
        pauseButton = (ImageView) findViewById(R.id.pause_button);
        foundText = (TextView) findViewById(R.id.trouve);

        // <<<=========================== DÉCLARATION DES LISTENERS =========================================>>>>////////
        pauseButton.setOnClickListener(this);
    }
    /**
     * Dispatches each tap: pause opens the pause dialog, and each image asks flagGame whether its
     * index is the right answer.
     */
    @Override
    public void onClick(View actualButton) {

        switch (actualButton.getId()) {

            case R.id.pause_button:
                pauseGame();
                break;

            case R.id.drapeau2: // BOUTON2
                onAnswer(flagGame.isSelected(1));
                break;

            case R.id.drapeau3: // BOUTON3
                onAnswer(flagGame.isSelected(2));
                break;

            case R.id.drapeau1: // BOUTON1
                onAnswer(flagGame.isSelected(0));
                break;
        }
    }


    /**
     * correct is true when the selected image matches the question. A correct answer moves to the
     * next question at once, while a wrong one locks the choices and waits 2 seconds.
     */
    void onAnswer(boolean correct) {


        //IL S'AGIT D'UNE FAUSSE RÉPONSE
        if(!correct)
        {
            // INCRÉMENTER L'ERREUR
            errorCount++;

            //JOUER UN EFFET SONORE POUR ALERTER L'UTILISATEUR
            sound.playSoundOne();

            //LA VALEUR DU CHRONO SERA LA VALEUR CONSTANTE DE CHRONO
            timeStamp= timeFormat.format(new Date(System.currentTimeMillis() - startDate.getTime()));

            //ARRÊTER LES COMPTEURS
            clockTimer.cancel();
            // Both timers stop so nothing counts during the 2-second error display; the delayed
            // runnable calls startTimers, which makes new timers.
            gameTimer.cancel();

            //ENLEVER UNE VIE
            lives--;

            //JOUER L'ANIMATION D'ERREUR
            playAnimation(feedbackImage,erreur);

            //METTRE À JOUR ET AFFICHER LA NOUVELLE VALEUR DE LA VIE
            livesText.setText(lives + "");

            //IMPLEMENTER LA CLASSE GESTION ERREUR
            errorManager = new GestionErreur(flagGame.getFlagTexts(), flagLabels, flagGame.getSelections());

            //DÉSACTIVER LES BOUTONS LE TEMPS D'AFFICHER LE MESSAGE DE L'ERREUR
            disableChoices();


            //AFFICHER LA NOUVELLE QUESTION
            Runnable r = new Runnable() {
                // Builds the next question from the previous picks. markers is not changed, so the
                // missed item is still marked "-".
                @Override
                public void run() {

                    aleatoire = new GestionNombreAleatoire(pairCount, markers);
                    aleatoire.choisirNombresDifferents(shuffledIndexes, pairCount);


                    flagGame = new ImageUnPaysTroisDrapeau(aleatoire.getOrdreReponse(),
                            countryText,
                            flagViews,
                            flagIds,
                            aleatoire.getIndexQuestion(),
                            nameList,
                            aleatoire.getNombresChoisis(),
                            getApplicationContext());


                    // Keeps this question's picks for choosing the one after it.
                    shuffledIndexes = aleatoire.getNombresChoisis();
                    // Empties the labels, re-enables the images locked by disableChoices and
                    // starts fresh timers with the wheel or counter reset.
                    clearLabels();
                    enableChoices();
                    startTimers();
                }
            };
            //APRÈS UN DÉLAIS, LANCER LA NOUVELLE QUESTION, SAUF APRÈS LA DERNIÈRE VIE
            if (lives != 0) {
                // When lives reach 0, nothing is posted, so the choices stay disabled under the
                // score dialog.
                handler.postDelayed(r, 2000);
            }

            // Wrong answers in onAnswer end the game here, while timeouts end it in onTimeUp.
            if (lives == 0) {
                System.out.println("boucle: " + continent);
                // Integer.parseInt(timeStamp) keeps only the millisecond part of the elapsed time;
                // for example, 83 250 ms formats as "250" and becomes 250.
                scoreDialog = new FenetreDeScore(
                        this,
                        getApplicationContext(),
                        getString(R.string.SCORE),
                        continentTitle,
                        correctCount,
                        foundCount,
                        errorCount,
                        lives,
                        pairCount,
                        minutes,
                        seconds,
                        Integer.parseInt(timeStamp),
                        continent,
                        getClass(),
                        ranking,
                        this,
                         interstitialAd
                        );
                // lives is 0 here, so checkGameOver takes its first branch: it shows the dialog,
                // stops both timers and sets running to false.
                checkGameOver(); //METTRE EN PLACE LES FONCTIONS DU DIALOG SCORE
            }
        }
        else{
            // The timers stop before the next question is built; startTimers makes new ones at the
            // end unless the round is over.
            gameTimer.cancel();
            clockTimer.cancel();
            sound.playSoundTwo();
            correctCount++;
            foundCount++;
            foundText.setText(foundCount + " " + getString(R.string.REUSSIS));
            timeStamp= timeFormat.format(new Date(System.currentTimeMillis() - startDate.getTime()));
            // The round is won when every item has been found once.
            if (foundCount == pairCount) {
                clockTimer.cancel();
                gameTimer.cancel();
                scoreDialog = new FenetreDeScore(
                        this,
                        getApplicationContext(),
                        getString(R.string.SCORE),
                        continentTitle,
                        correctCount,
                        foundCount,
                        errorCount,
                        lives,
                        pairCount,
                        minutes,
                        seconds,
                        Integer.parseInt(timeStamp),
                        continent,
                        getClass(),
                        "o",
                        ranking,
                        getApiClient(),
                        interstitialAd
                        );
                // lives is above 0 here, so checkGameOver takes its foundCount branch and plays
                // the fourth sound.
                checkGameOver();
            }
            //AJOUTER UN "+" PROCHAINE À L'INDICE ACTUEL
            markers[aleatoire.getIndexQuestion()] = "+";


            // The item is marked "+" before the new picker is made, so the picker receives it as
            // answered.
            aleatoire = new GestionNombreAleatoire(pairCount, markers);
            aleatoire.choisirNombresDifferents(shuffledIndexes, pairCount);


            flagGame = new ImageUnPaysTroisDrapeau(aleatoire.getOrdreReponse(),
                    countryText,
                    flagViews,
                    flagIds,
                    aleatoire.getIndexQuestion(),
                    nameList,
                    aleatoire.getNombresChoisis(),
                    getApplicationContext());

            shuffledIndexes = aleatoire.getNombresChoisis();
            // After the last item no timer starts, which leaves the score dialog in control.
            if (foundCount != pairCount) startTimers();
        }
    }

    /**
     * Called from a timer tick on the UI thread after the tick has already taken a life and reset
     * the wheel or the counter. Only gameTimer stops, so the round clock keeps running into the
     * next question.
     */
    private void onTimeUp() {

        gameTimer.cancel();
        playAnimation(feedbackImage, erreur);
        // errorManager gets the current question's texts, labels and selections; clearLabels
        // empties those labels before the next question.
        errorManager = new GestionErreur(
                flagGame.getFlagTexts(),
                flagLabels,
                flagGame.getSelections());
        disableChoices();

        // On the last life both timers stop, and checkGameOver sets running to false, so the check
        // below posts no next question.
        if (lives == 0) {
            gameTimer.cancel();
            clockTimer.cancel();
            timeStamp = timeFormat.format(new Date(System.currentTimeMillis() - startDate.getTime()));
            scoreDialog = new FenetreDeScore(
                    this,
                    getApplicationContext(),
                    getString(R.string.SCORE),
                    continentTitle,
                    correctCount,
                    foundCount,
                    errorCount,
                    lives,
                    pairCount,
                    minutes,
                    seconds,
                    Integer.parseInt(timeStamp),
                    continent,
                    getClass(),
                    ranking,
                    this,
                    interstitialAd
            );
            checkGameOver();
        }

        // This matches the runnable in onAnswer, except that restartTimer renews only gameTimer
        // and leaves the clock running.
        Runnable r = new Runnable() {
            @Override
            public void run() {

                aleatoire = new GestionNombreAleatoire(pairCount, markers);
                aleatoire.choisirNombresDifferents(shuffledIndexes, pairCount);

                flagGame = new ImageUnPaysTroisDrapeau(aleatoire.getOrdreReponse(),
                        countryText,
                        flagViews,
                        flagIds,
                        aleatoire.getIndexQuestion(),
                        nameList,
                        aleatoire.getNombresChoisis(),
                        getApplicationContext());

                shuffledIndexes = aleatoire.getNombresChoisis();
                clearLabels();
                enableChoices();
                restartTimer();
            }
        };
        // running is false while paused and after the game is over, and then no next question is
        // scheduled.
        if (running == true) {
            handler.postDelayed(r, 2000);
        }
    }


    // ENLEVER L'ERREUR
    private void clearLabels() {
        // Empties the labels written after a wrong answer or a timeout.
        for (int a = 0; a < 3; a++)
            flagLabels[a].setText("");
    }

    //ACTIVER OU DÉSACTIVER LE BOUTON
    private void disableChoices() {
        // Locks the three images so no tap lands during the 2-second delay.
        for (int a = 0; a < 3; a++)
            flagViews[a].setEnabled(false);
    }
    private void enableChoices() {
        for (int a = 0; a < 3; a++)
            flagViews[a].setEnabled(true);
    }
    // TIMER CERCLE
    private void startCircleTimer() {


        // The first tick runs at once, then one runs each second. For 5 seconds with a step of 72,
        // the wheel shows 0, 72, 144, 216, 288 and 360; at the sixth tick (5 s) wheelProgress
        // reaches 432, which is 360 plus 72, and time is up.
        gameTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //mettre à jour la progression circulaire.
                        progressWheel
                                .setProgress(wheelProgress);
                        // The angle is drawn before it is raised, so a full 360 stays on screen
                        // for one second before the timeout. The equality test needs degreeStep to
                        // divide 360 exactly.
                        wheelProgress += degreeStep;

                        // SI LE TEMPS EST ÉCOULÉ
                        if (wheelProgress == 360 + degreeStep) {
                            // The timer cancels itself and resets wheelProgress to 0, so the next
                            // question starts with an empty wheel.
                            gameTimer.cancel();
                            // ENLEVER UNE VIE ET METTRE À JOUR LE COMPTEUR
                            lives--;
                            livesText.setText(lives + "");
                            wheelProgress = 0;
                            onTimeUp();
                        }

                    }
                });
            }
        }, 0, 1000);
    }
    // MODE COMPTEUR
    private void startCountdownTimer() {

        // For 10 seconds the counter shows 10 down to 0; at the 11th tick (10 s) countdown reaches
        // -1, and it is reset to countdownStart before onTimeUp runs.
        gameTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //METTRE À JOUR LA VALEUR DU COMPTEUR
                        timerText.setText(countdown + "");
                        countdown--;
                        if (countdown == -1) {
                            gameTimer.cancel();
                            // ENLEVER UNE VIE ET METTRE À JOUR LE COMPTEUR
                            lives--;
                            livesText.setText(lives + "");
                            countdown = countdownStart;
                            onTimeUp();
                        }
                    }
                });
            }
        }, 0, 1000);
    }


    private void startTimers() {

        // A cancelled java.util.Timer cannot be scheduled again, so fresh Timer objects are needed
        // after every cancel. The ones already there are stopped first, so a resume and a pending
        // next question never leave two of them running.
        if (gameTimer != null) {
            gameTimer.cancel();
            clockTimer.cancel();
        }
        gameTimer = new Timer();
        clockTimer = new Timer();

        // The wheel starts empty for each question, and counter mode reloads countdown below.
        wheelProgress = 0;
        // START TIMER ET CONVERSION DE LA VALEUR DU TIMER EN DEGRÉ =========================
        countdownStart = preferences.getTimerSeconds();
        displayMode = preferences.getTimerShape();

        //VÉRIFIER POUR SAVOIR CE QUE L'UTILISATEUR A CHOISI SI C'EST UN CERCLE OU UN COMPTEUR
        if (displayMode.equals("Cercle")) {
            circleMode = true;
            // degreeStep is 360 divided by the seconds: 5 gives 72, 10 gives 36, 15 gives 24 and
            // 20 gives 18.
            switch (countdownStart) {
                case 5:
                    degreeStep = 72;
                    break;
                case 10:
                    degreeStep = 36;
                    break;
                case 15:
                    degreeStep = 24;
                    break;
                case 20:
                    degreeStep = 18;
                    break;
            }
            // DÉBUT DES COMPTEURS
            if (running == true) {
                // While running is false (paused or game over), no timer starts until resumeThread
                // calls startTimers again.
                startCircleTimer();
                startClock();
            }
        } else {
            circleMode = false;
            // In counter mode the wheel is hidden, and timerText shows the seconds instead.
            progressWheel.setVisibility(View.INVISIBLE);
            countdown = countdownStart;
            if (running == true) {
                startCountdownTimer();
                startClock();
            }
        }
    }

    // DÉBUT DU CHRONOMÈTRE =========================
    private void startClock() {

        // This stops and replaces the clockTimer created in startTimers, and the running clock is
        // the one made here.
        clockTimer.cancel();
        clockTimer = new Timer();
        // Each tick shows the time first and then adds a second; 59 rolls over to 0 and adds a
        // minute. Values are not zero-padded, so 1 minute 5 seconds shows as 1:5.
        clockTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        clockText.setText(minutes + ":" + seconds + "");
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

    //ANIMATION DE LA FENÊTRE
    void setupWindowAnimation() {
        // The window animation style is applied only when the animation preference is enabled.
        LoadPreferences preferences = new LoadPreferences(getApplicationContext(), "");
        if (preferences.isAnimation() == true) {
            getWindow().getAttributes().windowAnimations = R.style.WindowAnimation;
        }
    }

    /**
     * Preferences are read on every call, so the animation follows the setting at that moment.
     */
    void playAnimation(View view, Animation animation) {
        LoadPreferences preferences = new LoadPreferences(getApplicationContext(), "nothing");
        if (preferences.isAnimation() == true) {
            view.startAnimation(animation);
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

    //APPELLE AUTOMATIQUEMENT LORSQUE RETOURNE OU APPELLE LA PAGE
    @Override
    protected void onPause() {
        // Leaving the screen opens the pause dialog unless paused is already true, which is the
        // case during a pause and after the game is over.
        super.onPause();
        Log.d("OnPause", "APPELÉ");
        if (!paused) {
            pauseGame();
        }
        // METTRE LE JEU EN PAUSE
    }

    /**
     * The threads are only built here and handed to PauseActivity. pauseThread cancels both timers
     * after 100 ms, and resumeThread clears the flags and restarts the timers on the UI thread.
     */
    private void pauseGame() {
        // paused stops onPause from opening a second dialog while this one is showing.
        paused = true;
        // Clearing running stops startTimers, restartTimer and onTimeUp from scheduling
        // anything until resumeThread sets it again.
        running = false;
        pauseThread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Log.d("MESSAGE", "TU ES EN MODE PAUSE");
                //ARRÊTER LES TIMERS
                gameTimer.cancel();
                // java.util.Timer can be cancelled from any thread, so stopping the timers from
                // this background thread works.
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
        pauseDialog = new PauseActivity(
                this,
                getApplicationContext(),
                "Drapeaux",
                pauseThread,
                resumeThread,
                continent,
                getClass(),
                "Monument",
                ranking
        );
        pauseDialog.show();
        // The dialog cannot be dismissed with the back key, so play resumes only through the
        // dialog's own controls.
        pauseDialog.setCancelable(false);
    }
    //METTRE EN PLACE LE TITRE SUPERIEUR DE L'ACTIVITÉ
    private void setTitleForContinent(String continent) {
        // For any other value continentTitle is left as it was, null at first, and that value
        // reaches the score dialog.
        if (continent.equals("Afrique")) {
            continentTitle = getString(R.string.TITRE_AFRIQUE);
        } else if (continent.equals("Amerique")) {
            continentTitle = getString(R.string.TITRE_AMERIQUE);
        } else if (continent.equals("Asie")) {
            continentTitle = getString(R.string.TITRE_ASIE);
        } else if (continent.equals("Oceanie")) {
            continentTitle = getString(R.string.TITRE_OCEANIE);
        } else if (continent.equals("Europe")) {
            continentTitle = getString(R.string.TITRE_EUROPE);
        } else if (continent.equals("World")) {
            continentTitle = getString(R.string.TITRE_WORLD);
        }
    }

    // EFFET LORSQUE LE JEU EST FINI
    private void checkGameOver()
    {
        // Both branches do the same work apart from the sound, and lives is tested first. Setting
        // running to false and paused to true stops further questions and keeps onPause from
        // opening the pause dialog over the score.
        if (lives == 0) {
            scoreDialog.show();
            scoreDialog.setCancelable(false);
            clockTimer.cancel();
            gameTimer.cancel();
            running = false;
            paused = true;
            sound.playSoundThree();

        }
        else if (foundCount == pairCount) {
            scoreDialog.show();
            scoreDialog.setCancelable(false);
            clockTimer.cancel();
            gameTimer.cancel();
            running = false;
            paused = true;
            sound.playSoundFour();
        }
    }
    private void restartTimer()
    {
        // circleMode is set only in startTimers, so it keeps the mode chosen for the current
        // question. The timer already there is stopped first.
        gameTimer.cancel();
        // When running is false neither branch runs, and gameTimer stays cancelled until
        // startTimers is called. clockTimer is never touched here.
        if (circleMode && running == true) {
            gameTimer = new Timer();
            startCircleTimer();
        }

        else if(!circleMode && running == true) {
            gameTimer = new Timer();
            Log.d("TIMER SECONDE ","lo");
            startCountdownTimer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the sound resources when the activity is destroyed.
        sound.release();
    }

    /**
     * The base class requires these sign-in callbacks; this activity does nothing on either
     * result, and the winning score dialog gets getApiClient() directly.
     */
    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {

    }
}
