/*
 * Lets the player choose between two monument quiz types for a given continent. onCreate inflates
 * the layout, sets the title font, applies the animation preference and routes both buttons to
 * onClick. Each click plays a sound and starts MonumentTroisProposition or TroisImageUnMonument
 * with the continent as an extra. The leaderboard keys are fixed literals, so unlike the country
 * and capital dialogs, no prefix comes from the caller.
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

import com.tortezo.geothegame.R;
import com.tortezo.monument.MonumentTroisProposition;
import com.tortezo.monument.TroisImageUnMonument;
import com.tortezo.sound.Sound;

/**
 * La classe ModeDeJeuMonument permet de créer une fenêtre permettant à l'utilisateur
 * de choisir entre plusieurs types de question pour le quiz sur les monuments.
 */

public class ModeDeJeuMonument extends Dialog implements OnClickListener {

	private Activity activity;
	private String continent;
	private Sound sound;
	private TextView title;
	private Typeface typeface;
	private Button propositionsButton, imagesButton;
	private boolean animationEnabled;

	/**
	 * Takes only the continent; there is no leaderboard parameter, because the keys are built into
	 * onClick.
	 */
	public ModeDeJeuMonument(Activity activity, String continent) {
		super(activity);
		this.activity = activity;
		this.continent = continent;
		sound = new Sound(activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mode_de_jeu_monument);

		title = (TextView)findViewById(R.id.textView_titreDeLaFenetre);
		propositionsButton = (Button)findViewById(R.id.button_une_image_trois_propositions);
		imagesButton = (Button)findViewById(R.id.button_trois_images_une_proposition);
		typeface = Typeface.createFromAsset(getContext().getAssets(),  
				"BorisBlackBloxxDirty.ttf");  
		title.setTypeface(typeface);

		applyAnimationSetting();
		propositionsButton.setOnClickListener(this);
		imagesButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Assigned only inside a matching case, so clicks from other views start nothing.
		Intent intent;

		switch(v.getId()) {

		case R.id.button_une_image_trois_propositions:

			sound.playSoundFive();
			intent = new Intent(
					activity.getApplicationContext(), MonumentTroisProposition.class);  
			intent.putExtra("Continent", continent);
			// The same key is sent whatever the continent, while the continent still travels
			// separately as "Continent".
			intent.putExtra("Classement", "monument__1_image_3_propositions_"); 
			activity.startActivity(intent);
			break;

		case R.id.button_trois_images_une_proposition:

			sound.playSoundFive();
			intent = new Intent(
					activity.getApplicationContext(), TroisImageUnMonument.class);                          
			intent.putExtra("Continent", continent);
			// Fixed key for the three-images mode, also independent of the continent.
			intent.putExtra("Classement", "monument__3_images_1_proposition_");  
			activity.startActivity(intent);
			break;
		}
	}

	/**
	 * Applies the scaling window animation only when the stored preference read just before is on.
	 */
	void applyAnimationSetting() {
		loadAnimationPreference();
		if(animationEnabled) {
			getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Scaling;
		}
	}

	private void loadAnimationPreference() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(
				activity);
		// When the "Animation" key is missing, the fallback is the field's current value, false
		// before any read.
		boolean cbValue = sp.getBoolean("Animation", animationEnabled);
		if(cbValue) {
			animationEnabled = true;
		} else {
			animationEnabled = false;
		}
	}
}
