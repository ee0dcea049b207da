/*
 * Runs a quiz round in which a country is shown and the player picks its capital from three
 * buttons, with limited lives, a timer for each question and a running clock. onCreate loads the
 * tables, draws the first question, builds it through ImageLangueOfficielles and GestionBouton,
 * and starts the timers. onClick passes the tapped slot to onAnswer. A wrong answer or a timeout
 * costs a life, marks the buttons through GestionErreurBouton and queues the next question after a
 * delay. A right answer marks that question and builds the next one at once. The fields timer,
 * timerCrono, minuterieActive, pause and nombreVie are shared by the answer, timeout, pause and
 * score paths, and every timer tick is run on the UI thread.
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
import com.tortezo.image_manager.ImageLangueOfficielles;
import com.tortezo.preference.LoadPreferences;
import com.tortezo.sound.Sound;
import com.tortezo.toast.ToastMaker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("SimpleDateFormat") public class UnPaysTroisCapitale extends BaseGameActivity implements View.OnClickListener
{
	private TextView leftText,timeText,trouveText,horlogeText,rightText;
	private ImageView leftImage,roundImage,paysImage;
	private Button[]  capitaleButton;
	/**
	 * The order here matches the indexes 0, 1 and 2 that onClick passes to isAnswerCorrect.
	 */
	private int[] 	  buttonIdentifiers={R.id.capitale1,R.id.capitale2,R.id.capitale3};
	private TableauTailleRemplissage nombreLigneCapitale;
	private ImageView pauseImage;
	private TableauTailleRemplissage nombreLignePays;
	private int 	  												totalQuestion;
	private String 													continent;
	/**
	 * One entry per capital line. Each starts as "-" and becomes "+" once it has been answered
	 * correctly. It is passed to every new GestionNombreAleatoire.
	 */
	private String[] 												questionChoice;
	private String 													dateFormatString;
	private SimpleDateFormat dateFormat;
	private Date 	time;
	/**
	 * The wrong-answer indexes from the last draw. They are fed back into choisirNombresDifferents
	 * for the next draw.
	 */
	private int[] 						numerosChoisis;
	private ImageLangueOfficielles imageUpdate;
	private NomDesFichiers fp;
	private Animation 					animationCoeur;
	private int 						nombreVie=5;
	private GestionBouton gestionBouton;
	private GestionErreurBouton buttonErrorManager;
	private GestionNombreAleatoire nombreRandom;
	/**
	 * angle is the wheel's current progress. pas is how much it grows each second.
	 */
	private int angle=0;
	private ProgressWheel progressWheel;
	private Timer 				   timer,timerCrono;
	private Handler 			   handler;
	private LoadPreferences 		preferences;
	private int 					nombreBonneReponse=0,nombreRoundBonneReponse=0;
	/**
	 * chrono counts the seconds of the clock and minute counts its minutes. initValue is the
	 * number of seconds left in countdown mode.
	 */
	private int 					nombreMauvaiseReponse=0,pas,initValue,timerDuration,chrono=0,minute=0;
	private boolean 				minuterieActive=true;    // AU POUT DU DEPART LA MINUTERIE DEMARRE
	private Sound 					son;
	private String 					typeTimer;
	private int            			color=Color.parseColor("#333333");
	/**
	 * Set while the pause dialog or the score window is up, so that onPause does not open a second
	 * dialog.
	 */
	private boolean					pause=false;
	private Thread  				resume,pauseR;
	private Intent 					monIntent;
	private PauseActivity 			dialogue;
	private String 					classement;
	private FenetreDeScore 			fenetre;
	private ToastMaker 				toastImage;
	private InterstitialAd mInterstitialAd;
	private String 					continentTitle;
	/**
	 * Remembers the timer shape chosen in startTimers, so that restartTimer can start the same
	 * kind without reading preferences again.
	 */
	private boolean 				typedecercle=false;
	    @Override
	    protected void onCreate(Bundle savedInstanceState)
	    {
	    	// A window feature must be requested before setContentView adds content.
	    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.jeu_pays_trois_capitale);
	        // The ad is loaded when the activity starts and is only handed on to FenetreDeScore
	        // when the game ends.
	        mInterstitialAd = new InterstitialAd(this);
	        mInterstitialAd.setAdUnitId(getString(R.string.interstiel_id));
	        mInterstitialAd.loadAd(new AdRequest.Builder().build());
	        progressWheel  		 					= (ProgressWheel) findViewById(R.id.progress_wheel);
		  	progressWheel.setBarColor(color);
		  	animationCoeur	 						= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ombrage);
		  	applyWindowAnimations();
		  	son										= new Sound(getApplicationContext());
		  	monIntent 			    				= getIntent();
		  	continent   							= monIntent.getStringExtra("Continent");
		  	this.classement=monIntent.getStringExtra("Classement");
		  	// continentTitle stays null if the extra matches none of the six names.
		  	setContinentTitle(continent);
	       	// Must come before GestionBouton is built, because that constructor writes into
	       	// capitaleButton.
	       	bindViews();
	       	nombreLigneCapitale 				= new TableauTailleRemplissage("Capitales", continent,  getApplicationContext());
		  	nombreLignePays 					= new TableauTailleRemplissage("Pays_Continent", continent,  getApplicationContext());
		  	this.questionChoice					= new String[nombreLigneCapitale.getLineCount()];
		  	for(int count=0;count<nombreLigneCapitale.getLineCount();count++)
			    {
			    	questionChoice[count]="-";
			    }
		  	nombreRandom 						= new GestionNombreAleatoire(nombreLigneCapitale.getLineCount(),questionChoice);
		  	fp 									= new NomDesFichiers(continent,"Link_Continent",nombreLigneCapitale.getLineCount(),getApplicationContext());
			// The first question is drawn here. ImageLangueOfficielles and GestionBouton then read
			// its index, answer order and wrong choices, so this call must come first.
			nombreRandom.choisirDeuxNombres(nombreLigneCapitale.getLineCount());
			imageUpdate = new ImageLangueOfficielles(leftText,paysImage,fp.getIdentifiants(),nombreRandom.getIndexQuestion(),nombreLignePays.getLines() ,getApplicationContext());
		   	gestionBouton=new GestionBouton(nombreRandom.getOrdreReponse(),capitaleButton,nombreRandom.getIndexQuestion(),nombreLigneCapitale.getLines(),nombreRandom.getNombresChoisis(),getApplicationContext());
		   	totalQuestion=nombreLigneCapitale.getLineCount();
		    this.numerosChoisis=nombreRandom.getNombresChoisis();
		    handler = new Handler();
		  	preferences =new LoadPreferences(getApplicationContext());
		  	this.toastImage 	=new ToastMaker(getApplicationContext(),this);
		    // Formats only the milliseconds of the time since time; for example a game of 65.042 s
		    // gives "042", which parses to 42 for the score window.
		    this.dateFormat=new SimpleDateFormat("SSS");
		    // The start of the game, used to measure the time elapsed when the game ends.
		    this.time=new Date();
		    this.nombreVie= preferences.getHeartCount();
		    rightText.setText(""+nombreVie);
		    String messageImage   =getString(R.string.cap_ratio_one_one);
		    toastImage.showMessage(messageImage, 105);
		    this.startTimers();
	    }
	    private void bindViews()
	    {
	    	capitaleButton	=new Button[3];
	    	for(int count=0;count<3;count++)
	    	{
	        capitaleButton[count] = (Button) findViewById(buttonIdentifiers[count]);
	        capitaleButton[count].setOnClickListener(this);
	    	}
	       	leftText    	= (TextView) findViewById(R.id.time);
	       	rightText   	= (TextView) findViewById(R.id.letter);
	       	timeText    	= (TextView) findViewById(R.id.reponse);
	       	horlogeText    	= (TextView) findViewById(R.id.capitale);
	       	leftImage   	= (ImageView) findViewById(R.id.coeur);
	       	pauseImage  	= (ImageView) findViewById(R.id.pause);
	       	paysImage   	= (ImageView) findViewById(R.id.drapeau);
	       	trouveText   	= (TextView) findViewById (R.id.follow_up);
	       	pauseImage		.setOnClickListener(this);
	    }
	    @Override
	    public void onClick(View v)
	    {
	        switch (v.getId())
	        {
            case R.id.pause:
			    // On appele le thread/dialogue/fenêtre de pause
            	pauseGame();
            	break;
    	    case R.id.capitale1:
    	        // Each button asks the current gestionBouton, so a tap always checks against the
    	        // question on screen.
    	        onAnswer(gestionBouton.isAnswerCorrect(0));
    	        break;
    	    case R.id.capitale2:
    	        onAnswer(gestionBouton.isAnswerCorrect(1));
    	        break;
    	    case R.id.capitale3:
    	        onAnswer(gestionBouton.isAnswerCorrect(2));
    	        break;
    	    }
    	}
	    /**
	     * On a wrong answer the timers stop, a life is lost and the next question is built after a
	     * delay. On a right answer the question is marked done and the next one is built at once.
	     */
	    void  onAnswer(boolean isCorrect)
	    {
			    // We determine if the user's answer was correct
			    if(!isCorrect)
			    {
			   	    nombreMauvaiseReponse++;
			        son.playSoundOne();
			        // Recorded on every wrong answer because the score window may be built on this
			        // same call.
			        dateFormatString=dateFormat.format(new Date(System.currentTimeMillis()-time.getTime()));
			        timerCrono.cancel();
			        timer.cancel();
			        nombreVie--;
			        playAnimation(leftImage,animationCoeur);
				    rightText.setText(""+nombreVie);
					// Built from the current flags and labels before gestionBouton is replaced by
					// the delayed runnable.
					buttonErrorManager =new GestionErreurBouton(capitaleButton,gestionBouton.getCorrectFlags(),gestionBouton.getLabels(),getApplicationContext());
	   				// Keeps further taps from counting during the two seconds before the next
	   				// question.
	   				disableAnswerButtons();
				    Runnable questionSuivante = new Runnable()
				    {
	 	    		public void run()
	 	    		{
	     			nombreRandom = new GestionNombreAleatoire(totalQuestion,questionChoice);
	     			nombreRandom.choisirNombresDifferents(numerosChoisis, totalQuestion);
	     			imageUpdate     = new ImageLangueOfficielles(leftText,paysImage,fp.getIdentifiants(),nombreRandom.getIndexQuestion(),nombreLignePays.getLines() ,getApplicationContext());
					// GestionBouton must follow the new draw, because it reads its answer order
					// and indexes.
					gestionBouton		= new GestionBouton(nombreRandom.getOrdreReponse(),capitaleButton,nombreRandom.getIndexQuestion(),nombreLigneCapitale.getLines(),nombreRandom.getNombresChoisis(),getApplicationContext());
					numerosChoisis	=nombreRandom.getNombresChoisis();
					enableAnswerButtons();
				    // Uses startTimers rather than restartTimer, because both timers were
				    // cancelled above and need new Timer objects.
				    startTimers();	
	     			}
	 	    		};
					// The next question comes after 2 s so the error display stays visible. It is
					// not posted once no lives are left.
					if(nombreVie!=0)
						handler.postDelayed(questionSuivante, 2000);
				  	if (nombreVie==0) 
					{
	    				// This constructor form receives this activity, not the games client.
	    				// showScoreIfOver then displays it, since nombreVie is zero.
	    				fenetre=new FenetreDeScore(this,getApplicationContext(),getString(R.string.cap_ratio_four_one),continentTitle,nombreBonneReponse,nombreRoundBonneReponse,nombreMauvaiseReponse,nombreVie,totalQuestion,minute,chrono,Integer.parseInt(dateFormatString),continent,getClass(),classement,this,mInterstitialAd);
					  	showScoreIfOver();
					}
				}
	     	else
			{
			 	timer.cancel();
		       	son.playSoundTwo();
			 	timerCrono.cancel();
			 	nombreBonneReponse++;
				nombreRoundBonneReponse++;
				trouveText.setText(nombreRoundBonneReponse+" "+getString(R.string.cap_ratio_two_one));
				dateFormatString=dateFormat.format(new Date(System.currentTimeMillis()-time.getTime()));
				Log.d("LE CLASSEMENT L'AMI :",classement);
				// The round is won when the correct answers equal the number of capital lines, for
				// example 12 of 12.
				if(nombreRoundBonneReponse==totalQuestion) 
				{
				timerCrono.cancel();
				timer.cancel();
				// This constructor form adds "o" and passes getApiClient() for the win case.
				fenetre=new FenetreDeScore(this,getApplicationContext(),getString(R.string.cap_ratio_four_one),continentTitle,nombreBonneReponse,nombreRoundBonneReponse,nombreMauvaiseReponse,nombreVie,totalQuestion,minute,chrono,Integer.parseInt(dateFormatString),continent,getClass(),"o",classement,getApiClient(),mInterstitialAd);
				showScoreIfOver();
				}
				// Reads the index from the nombreRandom still in use, before it is replaced below,
				// so the question just answered is the one marked "+".
				questionChoice[nombreRandom.getIndexQuestion()]="+";
	     		nombreRandom 		 = new GestionNombreAleatoire(totalQuestion,questionChoice );
	 			nombreRandom.choisirNombresDifferents(numerosChoisis, totalQuestion);
	 			imageUpdate     	 = new ImageLangueOfficielles(leftText,paysImage,fp.getIdentifiants(),nombreRandom.getIndexQuestion(),nombreLignePays.getLines() ,getApplicationContext());
				gestionBouton			 = new GestionBouton(nombreRandom.getOrdreReponse(),capitaleButton,nombreRandom.getIndexQuestion(),nombreLigneCapitale.getLines(),nombreRandom.getNombresChoisis(),getApplicationContext());
				numerosChoisis		 = nombreRandom.getNombresChoisis();
				// Once the round is won, the next question is still drawn but no timer is started
				// for it.
				if(nombreRoundBonneReponse!=this.totalQuestion)
				{
					startTimers();
				}
			}
		
	    }
	    /**
	     * Called from a timer tick that has already lowered nombreVie and reset angle or
	     * initValue. A timeout costs a life but does not add to nombreMauvaiseReponse.
	     */
	    private void onTimeUp()
	    {
	    	timer.cancel();
	    	playAnimation(leftImage,animationCoeur);
			buttonErrorManager =new GestionErreurBouton(capitaleButton,gestionBouton.getCorrectFlags(),gestionBouton.getLabels(),getApplicationContext());
			disableAnswerButtons();
			// When no lives are left, the score window is shown and the next question is never
			// queued.
			if (nombreVie==0) 
		  	{
				timer.cancel();
    			timerCrono.cancel();
			  	dateFormatString=dateFormat.format(new Date(System.currentTimeMillis()-time.getTime()));
			  	fenetre=new FenetreDeScore(this,getApplicationContext(),getString(R.string.cap_ratio_four_one),continentTitle,nombreBonneReponse,nombreRoundBonneReponse,nombreMauvaiseReponse,nombreVie,totalQuestion,minute,chrono,Integer.parseInt(dateFormatString),continent,getClass(),classement,this,mInterstitialAd);
			  	showScoreIfOver();
			}
			    Runnable questionSuivante = new Runnable()
		    {
 	    		public void run()
 	    		{
	     			nombreRandom = new GestionNombreAleatoire(totalQuestion,questionChoice);
	     			nombreRandom.choisirNombresDifferents(numerosChoisis, totalQuestion);
	     			imageUpdate     = new ImageLangueOfficielles(leftText,paysImage,fp.getIdentifiants(),nombreRandom.getIndexQuestion(),nombreLignePays.getLines() ,getApplicationContext());
					gestionBouton		= new GestionBouton(nombreRandom.getOrdreReponse(),capitaleButton,nombreRandom.getIndexQuestion(),nombreLigneCapitale.getLines(),nombreRandom.getNombresChoisis(),getApplicationContext());
					numerosChoisis	=nombreRandom.getNombresChoisis();
					enableAnswerButtons();
					// restartTimer replaces only the question timer, so the clock in timerCrono
					// keeps running through the timeout.
					restartTimer();	
     			}
 	    		};
				if(nombreVie!=0)
					handler.postDelayed(questionSuivante, 2000);
		    
	    }
	    /**
	     * Called on every wrong answer and timeout. enableAnswerButtons undoes it when the next
	     * question is built.
	     */
	    private void disableAnswerButtons()
	    {
		  	for(int count=0;count<3;count++)
	    	 {
			   	capitaleButton[count].setEnabled(false);
			   }
	    }
	    private void enableAnswerButtons()
	    {
		  	for(int count=0;count<3;count++)
	    	 {
			   	capitaleButton[count].setEnabled(true);
			   }
   
	    }
	    /**
	     * Ticks once per second, starting at once, and sets the wheel before adding pas. With 10
	     * s, pas is 36 and the wheel shows 0, 36 and so on up to 360 on the tick at 10 s. angle
	     * then becomes 396, which equals pas + 360, so the timeout fires on that same tick.
	     */
	    private void startCircularTimer()
	    {
	    		timer.scheduleAtFixedRate(new TimerTask()
	   	    		{
	   	    		   @Override
	   	    		   public void run()
	   	    		   {
	   	    		      // TimerTask runs on a background thread, so the view updates are posted
	   	    		      // to the UI thread.
	   	    		      UnPaysTroisCapitale.this.runOnUiThread(new Runnable()
	   				        {
	   	    		          public void run()
	   				         {
	    					progressWheel.setProgress(angle);
	    					angle=angle+pas;
							if(angle==pas+360)
							{
					    		timer.cancel();
				                nombreVie--;
				                rightText.setText(""+nombreVie);
								angle=0;
							onTimeUp();
							}
	   	    		          }
	   	    		            });
	   	    		       }

	   	    		 }, 0,1000);
	    }
	    /**
	     * Shows initValue and then lowers it. With 10 s it shows 10 down to 0 over eleven ticks.
	     * When it reaches -1, at 10 s, it resets to the full duration and calls onTimeUp.
	     */
	    private void startCountdownTimer()
	    {
	    	timer.scheduleAtFixedRate(new TimerTask()
  	    		{
  	    		   @Override
  	    		   public void run()
  	    		   {
  	    		      UnPaysTroisCapitale.this.runOnUiThread(new Runnable()
  				        {
  	    		          public void run()
  				         {
  	    		        	timeText.setText(""+initValue);
  	    		        	initValue--;
  	    		        	if(initValue==-1)
  	    		        	{
  	 			                timer.cancel();
  	 			                nombreVie--;
  	 			                rightText.setText(""+nombreVie);
  	 			                initValue= timerDuration;
  	 			                 onTimeUp();
  	    		        	}
   	    		          }
  	    		            });
  	    		       }

  	    		 }, 0,1000);
	    }
	    /**
	     * Reads the duration and shape from preferences on every call. "Cercle" uses the wheel,
	     * and any other shape hides the wheel and counts down in text. When minuterieActive is
	     * false, new Timer objects are made but nothing is scheduled.
	     */
	    private void startTimers()
	    {
	    	// The timers already there are stopped first, so a resume and a pending next
	    	// question never leave two of them running.
	    	if(timer!=null)
	    	{
	    		timer.cancel();
	    		timerCrono.cancel();
	    	}
	    	timer		 = 		new Timer();
	    	timerCrono	 =		new Timer();
	    	// angle is reset so a new question starts from an empty wheel.
	    	angle =0;
	    	timerDuration	 =  preferences.getTimerSeconds();
	    	typeTimer	 =  preferences.getTimerShape();
	    	if(typeTimer.equals("Cercle"))
	    	{
	    		typedecercle=true;
	    		// step of the wheel per second, so that a full turn lasts the chosen duration
	    		switch(timerDuration)
	    		{
	    		case 5:
	    			pas=72;
	    			break;
	    		case 10:
	    			pas=36;
	    			break;
	    		case 15:
	    			pas=24;
	    			break;
	    		case 20:
	    			pas=18;
	    			break;	
	    		}
	    	    if(minuterieActive)
	    		{
	    			startCircularTimer();
	        		startClock();	
	    		}
	    	}
    	else
    		{
	    		typedecercle=false;
	    		progressWheel.setVisibility(View.INVISIBLE);
	    	    initValue	 =  timerDuration;
	    	    if(minuterieActive)
	    		{
	    			startCountdownTimer();
	        		startClock();	
	    		}
	    	}
	    		
	    }
	    /**
	     * minute and chrono are never reset here, so the clock adds up over the whole game and
	     * across pauses. It shows values such as "1:5" with no zero padding.
	     */
	    private void startClock()
	    {	    	
	    	// The running clock is cancelled first so that its ticks do not double up.
	    	timerCrono.cancel();
	    	timerCrono = new Timer();
	    	timerCrono.scheduleAtFixedRate(new TimerTask()
	    		{
	    		   @Override
	    		   public void run()
	    		   {
	    		      UnPaysTroisCapitale.this.runOnUiThread(new Runnable()
				        {
	    		          public void run()
				         {
	 			horlogeText.setText(String.valueOf(minute+":"+chrono));
  	        			chrono++;
	        			if(chrono==60)
	       				 {
	       					 chrono=0;
	       					 minute++;
	       				 }
	  	          }
	            });
	       }

	 }, 0,1000);
	    }
	    /**
	     * Sets the activity's window transition style only when animations are turned on in
	     * preferences.
	     */
	    void applyWindowAnimations()
	    {
	    	LoadPreferences loadPreferences = new LoadPreferences(getApplicationContext(), "");
	    	if(loadPreferences.isAnimation())
	    	{
	    		getWindow().getAttributes().windowAnimations=R.style.ChooserAnimations;
	    	}
	    }
	    /**
	     * Same check as in GestionBouton: the heart animation plays only when animations are
	     * enabled.
	     */
	    void playAnimation(View vue,Animation animate)
		{
			LoadPreferences loadPreferences = new LoadPreferences(getApplicationContext(), "nothing");
			if(loadPreferences.isAnimation())
			{
			    	vue.startAnimation(animate);
			}
		 }
	    @Override
	    protected void onStop()
	    {
	    	super.onStop();
	    	Log.d("OnStrop","APPELÉ");
	    }
	    @Override
	    protected void onResume()
	    {
	    	super.onResume();
	    	Log.d("OnResume","APPELÉ");
	    }
	    @Override
	   	protected void onPause() 
	   	{
	    	super.onPause();
	    	Log.d("OnPause","APPELÉ");
	    	// Opens the pause dialog when the activity leaves the foreground, unless a pause
	    	// dialog or the score window is already up.
	    	if(!pause)
	    	{
	       	pauseGame();
	    	}
	   	}
		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Frees the sounds loaded by Sound when the activity ends.
			son.release();
		}
		@Override
		public void onSignInSucceeded() {
		}
		@Override
		public void onSignInFailed() {
		}
		/**
		 * Builds two threads, one that stops both timers and one that clears the pause flags and
		 * restarts the timers. Neither is started here: both are handed to PauseActivity.
		 */
		private void pauseGame()
		{
			pause=true;
	    	// Cleared at once so that a next question still pending from the handler does not
	    	// schedule new timers while paused.
	    	minuterieActive=false;
	    	pauseR=	new Thread()
 		    	{
 		    		public void run() 
 		    		{
 		    			try 
 		    			{
 		    				sleep(100);
 		    			} 
 		    			catch (InterruptedException e)
 		    			{
 		    				e.printStackTrace();
 		    			}
 		    			Log.d("MESSAGE","TU ES EN MODE PAUSE");
 		    			timer.cancel();
	    				timerCrono.cancel();
 		    		} 
 		    	};
 		    	resume=	new Thread()
	    		{
	    			public void run() 
	    			{
	    				try 
	    				{
	    					sleep(100);
	    				} 
	    				catch (InterruptedException e)
	    				{
	    					e.printStackTrace();
	    				}
	    				pause=false;
	    				minuterieActive=true;
	    				 Log.d("MESSAGE","TU ES EN MODE RUN");
	    				 // Started from the UI thread, which also runs the next question.
	    				 runOnUiThread(new Runnable()
	    				 {
	    					 public void run()
	    					 {
	    						 startTimers();
	    					 }
	    				 });
	    			} 
	    		};
	    		dialogue=new PauseActivity(this,getApplicationContext(),"Drapeaux",pauseR,resume,continent,getClass(),"Continent",classement);
	    		dialogue.show();
	    		// Turns off cancelling so the dialog cannot be dismissed without one of its own
	    		// actions.
	    		dialogue.setCancelable(false);
		}
		/**
		 * Maps the continent extra to a localized title for the score window. Unknown values leave
		 * the title unchanged.
		 */
		private void setContinentTitle(String continent)
		  {
		  	if(continent.equals("Afrique"))
		  		{
		  		continentTitle= getString(R.string.afrique);
		  		}
		  	else if(continent.equals("Amerique"))
		  		{
		  		continentTitle= getString(R.string.ameriques);
		  		}
		  	else if(continent.equals("Asie"))
		  		{
		  		continentTitle= getString(R.string.asie);
		  		}
		  	else if(continent.equals("Oceanie"))
		  		{
		  		continentTitle= getString(R.string.oceanie);
		  		}
		  	else if(continent.equals("Europe"))
		  		{
		  		continentTitle= getString(R.string.europe);
		  		}
		  	else if(continent.equals("World"))
		  		{
		  		continentTitle= getString(R.string.monde_pat);
		  		}
		  	}
		/**
		 * Lives are checked first. Either ending cancels the timers, clears minuterieActive so
		 * pending restarts stay idle, and sets pause so onPause opens no dialog over the score
		 * window.
		 */
		private void showScoreIfOver()
		  {
			  if(nombreVie==0) 
				{
			  	fenetre.show();
			  	fenetre.setCancelable(false);
			  	timerCrono.cancel();
			  	timer.cancel();
			  	minuterieActive=false;
			  	pause=true;
				son.playSoundThree();
				}
			  else if(nombreRoundBonneReponse==totalQuestion)
			  { 
				  fenetre.show();
				  fenetre.setCancelable(false);
				  timerCrono.cancel();
				  timer.cancel();
				  minuterieActive=false;
				  pause=true;
				  son.playSoundFour();
			  }
		  }
		/**
		 * Replaces only the question timer and keeps the current timer shape. If minuterieActive
		 * is false, for example while paused, the timer is cancelled and not rescheduled.
		 */
		private void restartTimer()
		   {
			   timer.cancel();
			   if(typedecercle&&minuterieActive)
				 {
			          timer = new Timer();
			    	  startCircularTimer();
				 }
			   else if(!typedecercle&&minuterieActive)
				 {
					 timer = new Timer();
					 Log.d("TIMER SECONDE ","lo");
					 startCountdownTimer();
				 }
		   }	   
}
