/*
 * Shows a continent picker and passes the chosen continent to the next step of the quiz flow
 * selected by gameMode. onCreate inflates the layout, sets the title font, applies the animation
 * preference and routes all six buttons to onClick. Each button plays the same sound and calls
 * launchMode with a continent label and a leaderboard prefix. launchMode branches on gameMode:
 * "Pays" and "Capitales" open a further mode dialog that receives both strings, while "Langues
 * officielles" starts the LangueOfficielle activity directly. With any other gameMode value, a
 * click only plays the sound and writes the log lines.
 */
package com.tortezo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tortezo.geothegame.LangueOfficielle;
import com.tortezo.geothegame.R;
import com.tortezo.sound.Sound;

/**
 * La classe ChoixDuContinent permet de créer une fenetre qui apparait après une demande de l'utilisateur
 * pour choisir l'un des continent qui apparaitra dans le futur quiz.
 */
public class ChoixDuContinent extends Dialog implements OnClickListener {

	private Activity activity;
	/**
	 * Compared against exact string literals in launchMode, so it alone decides which follow-up
	 * screen a continent click opens.
	 */
	private String gameMode;
	private TextView title;
	private Typeface typeface;
	/**
	 * All six buttons share this dialog as their listener, so onClick tells them apart only by
	 * view id.
	 */
	private Button africaButton, americaButton,
	asiaButton, europeButton, oceaniaButton, worldButton;
	private ModeDeJeuPays countryModeDialog;
	private ModeDeJeuCapitale capitalModeDialog;
	private Intent languageIntent;
	private Sound sound;
	/**
	 * Starts false and also serves as the fallback value when the "Animation" preference key is
	 * missing.
	 */
	private boolean animationEnabled;

	public ChoixDuContinent(Activity activity, String gameMode) {
		super(activity);
		this.activity = activity;
		this.gameMode = gameMode;
		sound = new Sound(activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.choix_du_continent);

		title = (TextView)findViewById(R.id.textView_titreDeLaFenetre);
		africaButton = (Button)findViewById(R.id.button_afrique);
		americaButton = (Button)findViewById(R.id.button_amerique);
		asiaButton = (Button)findViewById(R.id.button_asie);
		europeButton = (Button)findViewById(R.id.button_europe);
		oceaniaButton = (Button)findViewById(R.id.button_oceanie);
		worldButton = (Button)findViewById(R.id.button_monde);

		typeface = Typeface.createFromAsset(getContext().getAssets(),  
				"BorisBlackBloxxDirty.ttf");  
		title.setTypeface(typeface);

		applyAnimationSetting();
		africaButton.setOnClickListener(this);
		americaButton.setOnClickListener(this);
		asiaButton.setOnClickListener(this);
		europeButton.setOnClickListener(this);
		oceaniaButton.setOnClickListener(this);
		worldButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch(v.getId()) {

		case R.id.button_afrique:
			sound.playSoundFive();
			// The second argument is a leaderboard key prefix that later steps extend with a mode
			// suffix. For example, "africa__" becomes "africa__1_country_3_flags_" in the country
			// mode dialog.
			launchMode("Afrique", "africa__");
			break;

		case R.id.button_amerique:
			sound.playSoundFive();
			launchMode("Amerique", "america__");
			break;

		case R.id.button_asie:
			sound.playSoundFive();
			launchMode("Asie", "asia__");
			break;

		case R.id.button_europe:
			sound.playSoundFive();
			launchMode("Europe", "europe__");
			break;

		case R.id.button_oceanie:
			sound.playSoundFive();
			launchMode("Oceanie", "oceania__");
			break;

		case R.id.button_monde:
			sound.playSoundFive();
			// The whole-world option follows the same path as a single continent, with its own
			// label and prefix.
			launchMode("World", "the_world__");
			break;
		}
	}

	/**
	 * The scaling style is written into the window attributes only when the stored preference is
	 * on; otherwise the default dialog animation stays.
	 */
	void applyAnimationSetting() {
		loadAnimationPreference();
		if(animationEnabled) {
			getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Scaling;
		}
	}

	/**
	 * Reads the activity's default SharedPreferences. The current field value is the fallback, so
	 * a missing key gives false on the first load. Both branches then copy the value that was
	 * read.
	 */
	private void loadAnimationPreference() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(
						activity);
		boolean cbValue = sp.getBoolean("Animation", animationEnabled);
		if(cbValue) {
			animationEnabled = true;
		} else {
			animationEnabled = false;
		}
	}

	//Ouvre la fenêtre de choix des mode de quiz
	private void launchMode(String continent, String theLeaderBoard) {

		Log.d("Continent", continent);
		Log.d("Mode de jeu", gameMode);

		// Matching is exact and case-sensitive, and the log calls above run before it whatever the
		// mode.
		if(gameMode.equals("Pays")) {

			// The field holds only the latest dialog, because each click builds a new one instead
			// of reusing it.
			countryModeDialog = new ModeDeJeuPays(activity, continent, theLeaderBoard);
			countryModeDialog.show();

		} else if(gameMode.equals("Capitales")) {

			capitalModeDialog = new ModeDeJeuCapitale(activity, continent, theLeaderBoard);
			capitalModeDialog.show();

		} else if(gameMode.equals("Langues officielles")) {

			languageIntent = new Intent(
					activity.getApplicationContext(), LangueOfficielle.class);
			languageIntent.putExtra("Continent", continent);
			// Language quizzes get a fixed suffix added here. For example, "europe__" yields
			// "europe___official_languages_", with three underscores in a row.
			languageIntent.putExtra("Classement", theLeaderBoard+"_official_languages_");
			activity.startActivity(languageIntent);
		}
	}
}
