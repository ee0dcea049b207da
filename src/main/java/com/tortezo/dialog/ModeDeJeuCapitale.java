/*
 * Lets the player pick one of two capital quiz types for a continent chosen earlier. The
 * constructor receives the continent and a leaderboard prefix. onCreate inflates the layout, sets
 * the title font, applies the animation preference and routes both buttons to onClick. Each click
 * plays a sound and starts the matching quiz activity with the "Continent" and "Classement"
 * extras; "Classement" holds the prefix extended by a mode suffix. onClick never dismisses this
 * dialog.
 */
package com.tortezo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tortezo.capitale.UnPaysTroisCapitale;
import com.tortezo.capitale.UneCapitaleTroisDrapeaux;
import com.tortezo.geothegame.R;
import com.tortezo.sound.Sound;

/**
 * La classe ModeDeJeuCapitale permet de créer une fenêtre permettant à l'utilisateur
 * de choisir entre plusieurs types de question pour le quiz sur les capitales.
 */

public class ModeDeJeuCapitale extends Dialog implements OnClickListener {

	private Activity activity;
	/**
	 * leaderBoard is the prefix handed in by the caller, such as "asia__"; onClick always sends it
	 * with a mode suffix added.
	 */
	private String continent, leaderBoard;
	private TextView title;
	private Typeface typeface;
	private Button flagCapitalsButton, capitalFlagsButton;
	private Sound sound;
	private boolean animationEnabled;

	public ModeDeJeuCapitale(Activity activity, String continent, String theLeaderBoard) {
		super(activity);
		this.activity = activity;
		this.continent = continent;
		leaderBoard = theLeaderBoard;
		sound = new Sound(activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mode_de_jeu_capitale);

		title = (TextView)findViewById(R.id.textView_titreDeLaFenetre);
		flagCapitalsButton = (Button)findViewById(R.id.button_du_drapeau_au_capitales);
		capitalFlagsButton = (Button)findViewById(R.id.button_de_la_capitale_aux_drapeaux);
		typeface = Typeface.createFromAsset(getContext().getAssets(),  
				"BorisBlackBloxxDirty.ttf"); 
		title.setTypeface(typeface);

		applyAnimationSetting();
		flagCapitalsButton.setOnClickListener(this);
		capitalFlagsButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Declared once and assigned only in the branch that runs; a click on any other view
		// leaves it unassigned and starts nothing.
		Intent intent;

		switch(v.getId()) {
		
		case R.id.button_du_drapeau_au_capitales:
			
			sound.playSoundFive();
			intent = new Intent(activity.getApplicationContext(),
					UnPaysTroisCapitale.class);                          
			intent.putExtra("Continent", continent);
			// For example, "asia__" becomes "asia__1_flag_3_capitals_", which the quiz activity
			// receives as "Classement".
			intent.putExtra("Classement", leaderBoard + "1_flag_3_capitals_");
			activity.startActivity(intent);
			break;
			
		case R.id.button_de_la_capitale_aux_drapeaux:
			
			sound.playSoundFive();
			intent = new Intent(activity.getApplicationContext(),
					UneCapitaleTroisDrapeaux.class);                          
			intent.putExtra("Continent", continent);
			// For example, "asia__" becomes "asia__1_capital_3_flags_" for the reverse quiz
			// direction.
			intent.putExtra("Classement", leaderBoard + "1_capital_3_flags_");
			activity.startActivity(intent);
			break;
		}
	}

	void applyAnimationSetting() {
		loadAnimationPreference();
		if(animationEnabled) {
			getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Scaling;
		}
	}

	private void loadAnimationPreference() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(
				activity);
		// When the "Animation" key is missing, the fallback is the field's current value, which is
		// false before any read.
		boolean cbValue = sp.getBoolean("Animation", animationEnabled);
		if(cbValue) {
			animationEnabled = true;
		} else {
			animationEnabled = false;
		}
	}
}
