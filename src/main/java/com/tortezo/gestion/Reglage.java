/*
 * Settings screen that keeps the player's game options in the default shared preferences: timer
 * shape, timer length, heart count, the animation switch and a pseudonym, plus sign-in and
 * sign-out buttons handled by the game base activity. onCreate finds the widgets, builds the
 * SavePreferences and PseudoCheck helpers and attaches the change listeners, then calls the load
 * methods, which read stored values or defaults and check the matching widgets. Each radio group
 * listener calls a save method that maps the checked button id back to a fixed value and writes it
 * under its key, the same key its load method reads.
 */
package com.tortezo.gestion;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.example.games.basegameutils.BaseGameActivity;
import com.tortezo.geothegame.R;
import com.tortezo.preference.PseudoCheck;
import com.tortezo.preference.SavePreferences;

public class Reglage extends BaseGameActivity implements View.OnClickListener{

	private SavePreferences savePreferences;
	private PseudoCheck pseudoCheck;
	private ToggleButton animationToggle;
	private RadioButton shapeCercleButton, shapeSecondesButton,timer5Button,timer10Button,timer15Button,timer20Button,heart5Button,heart10Button,heart15Button,heart20Button;
	private RadioGroup shapeGroup, secondsGroup,heartGroup;

	/**
	 * Ids last read from each group by the save methods; -1 when a group has nothing checked,
	 * which no save case matches.
	 */
	private int shapeId,secondsId,secondsValue,heartId;

	private String pseudo,shapeLabel;
	private EditText pseudoEdit;
	private Button pseudoButton;
	/**
	 * toggleEnabled starts true so that loadToggle shows the animation switch on until something
	 * is stored under "Toggle"; animationEnabled is only written by the switch's click handler.
	 */
	private boolean animationEnabled=false,toggleEnabled=true;
	
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.reglage);

		  animationToggle=(ToggleButton)findViewById(R.id.reglage_animation);

		  shapeCercleButton=(RadioButton)findViewById(R.id.shapeButton_Cercle);
		  shapeSecondesButton=(RadioButton)findViewById(R.id.shapeButton_Secondes);
		  shapeGroup=(RadioGroup)findViewById(R.id.shapeGroup);
		  secondsGroup=(RadioGroup)findViewById(R.id.secondsGroup);
		  heartGroup=(RadioGroup)findViewById(R.id.heartGroup);

		  timer5Button=(RadioButton)findViewById(R.id.button_5_secondes);
		  timer10Button=(RadioButton)findViewById(R.id.button_10_secondes);
		  timer15Button=(RadioButton)findViewById(R.id.button_15_secondes);
		  timer20Button=(RadioButton)findViewById(R.id.button_20_secondes);

		  heart5Button=(RadioButton)findViewById(R.id.button_5_coeur);
		  heart10Button=(RadioButton)findViewById(R.id.button_10_coeur);
		  heart15Button=(RadioButton)findViewById(R.id.button_15_coeur);
		  heart20Button=(RadioButton)findViewById(R.id.button_20_coeur);

		  pseudoEdit=(EditText)findViewById(R.id.pseudo);
		  pseudoButton=(Button)findViewById(R.id.check_pseudo);

		  (findViewById(R.id.sign_in_button)).setOnClickListener(this);
		  (findViewById(R.id.sign_out_button)).setOnClickListener(this);
		  /*--------------------------------------------------------CLASS PREFERENCE--------------------------------------------------------*/
		  savePreferences=new SavePreferences(getApplicationContext());
		  pseudoCheck=new PseudoCheck(getApplicationContext());
		  /*--------------------------------------------------------CLASS PREFERENCE--------------------------------------------------------*/
		  /*---------------------------------------------CHANGEMENT DES VALEURS DE LA PREFERENCE--------------------------------------------*/

		  secondsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			  // Reads the group's checked id itself rather than checkedId; by the time this runs
			  // both name the same button.
			  public void onCheckedChanged(RadioGroup group, int checkedId) {
				  saveSeconds();
			  }
		  });
		  
		  heartGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			  public void onCheckedChanged(RadioGroup group, int checkedId) {
				  saveHearts();
			  }
		  });
		  
		  pseudoButton.setOnClickListener(new View.OnClickListener() {
			  public void onClick(View v) {
				  // Passes the text field, the stored pseudonym that loadPseudo put in pseudo
				  // during onCreate (so it is set before any click), and three localized messages
				  // to PseudoCheck.
				  pseudoCheck.checkPseudo(pseudoEdit, getString(R.string.introduire_pseudo),pseudo,getString(R.string.nouveau_pseudo),getString(R.string.pseudo_enregistre));
			  }
		  });
		  
		  shapeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			  public void onCheckedChanged(RadioGroup group, int checkedId) {
				  saveShape();  
			  }
		  });

		  // Order matters: loading after the listeners makes each restored selection re-save
		  // itself.
		  loadToggle();
		  loadShape();
		  loadSeconds();
		  loadPseudo();
		  loadHearts();
		  
		  // Attached after loadToggle, and setChecked never fires click listeners anyway, so
		  // restoring the switch state writes nothing.
		  animationToggle.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Toast.makeText(getApplicationContext(), "Animation "+animationToggle.getText().toString(), Toast.LENGTH_SHORT).show();
					// The ToggleButton has already flipped and updated its text when onClick runs,
					// so the text shows the new state: switching off gives "OFF" and stores false
					// under both "Animation" and "Toggle"; any other text stores true under both.
					if(animationToggle.getText().toString().equals("OFF")){
						animationEnabled=false;
						toggleEnabled=false;
						savePreferences.saveBoolean("Animation",animationEnabled);
						savePreferences.saveBoolean("Toggle",toggleEnabled);
					}else{
						animationEnabled=true;
						toggleEnabled=true;
						savePreferences.saveBoolean("Animation",animationEnabled);
						savePreferences.saveBoolean("Toggle",toggleEnabled);
					}
				}
			});
	  }
	  
	  private void loadToggle() {
		  SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		  // Falls back to the current toggleEnabled, true on a fresh screen, so with nothing
		  // stored the switch shows checked; animationEnabled is not touched here.
		  boolean cbValue = sp.getBoolean("Toggle", toggleEnabled);
		  if(cbValue){
			  toggleEnabled=true;
			  animationToggle.setChecked(true);
		  }else{
			  toggleEnabled=false;
			  animationToggle.setChecked(false);
		  }
	  }
	  
	  private void loadShape() {
		  SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		  String cbValue = sp.getString("Shape_Minuteur", "Cercle");
		  // Any value other than "Secondes", including a missing key read as "Cercle", checks the
		  // circle button; if it was not already checked, the group listener fires and saveShape
		  // writes the value back.
		  if(cbValue.equals("Secondes")){
			  shapeSecondesButton.setChecked(true);
		  }else{
			  shapeCercleButton.setChecked(true);
		  }
	  }

	  private void loadSeconds() {
		  int cbValue = PreferenceManager.getDefaultSharedPreferences(this).getInt("Seconde_Minuteur", 10);
		  System.out.println("Variable "+cbValue);
		  // 10 is used when nothing is stored. Only 5, 10, 15 and 20 have a button; any other
		  // number checks nothing and leaves the group as the layout set it.
		  switch (cbValue) {
		  case 5:
			  timer5Button.setChecked(true);
			  break;
		  case 10:
			  timer10Button.setChecked(true);
			  break;
		  case 15:
			  timer15Button.setChecked(true);
			  break;
		  case 20:
			  timer20Button.setChecked(true);
			  break;
		  default:
			  break;
		  }
	  }

	  private void loadHearts() {
		  // Same mapping as loadSeconds under "Nombre_coeur", also defaulting to 10.
		  int cbValue = PreferenceManager.getDefaultSharedPreferences(this).getInt("Nombre_coeur", 10);
		  switch (cbValue) {
		  case 5:
			  heart5Button.setChecked(true);
			  break;
		  case 10:
			  heart10Button.setChecked(true);
			  break;
		  case 15:
			  heart15Button.setChecked(true);
			  break;
		  case 20:
			  heart20Button.setChecked(true);
			  break;
		  default:
			  break;
		  }
	  }

	  private void loadPseudo() {
		  String cbValue =PreferenceManager.getDefaultSharedPreferences(this).getString("Pseudo", "You");
		  // pseudo is assigned inside the condition, so it holds the stored value even when that
		  // is the default "You"; only a different name replaces the field's hint.
		  if(!(pseudo=cbValue).equals("You")){
			  pseudoEdit.setHint(cbValue);
		  }
	  }

	  private void saveHearts() {
		  // Maps the checked button back to its count, e.g. button_15_coeur stores 15 under
		  // "Nombre_coeur"; an id of -1 or any unlisted id saves nothing.
		  heartId=heartGroup.getCheckedRadioButtonId();
		  switch (heartId) {
		  case R.id.button_5_coeur:
			  int nombreCoeur=5;
			  savePreferences.saveInt("Nombre_coeur", nombreCoeur);
			  break;
		  case R.id.button_10_coeur:
			  nombreCoeur=10;
			  savePreferences.saveInt("Nombre_coeur", nombreCoeur);
			  break;
		  case R.id.button_15_coeur:
			  nombreCoeur=15;
			  savePreferences.saveInt("Nombre_coeur", nombreCoeur);
			  break;
		  case R.id.button_20_coeur:
			  nombreCoeur=20;
			  savePreferences.saveInt("Nombre_coeur", nombreCoeur);
			  break;
		  }
	  }

	  private void saveShape() {
		  // The fixed values "Cercle" and "Secondes" are stored, whatever the language, since
		  // loadShape and the quiz screens compare with them.
		  shapeId=shapeGroup.getCheckedRadioButtonId();
		  switch (shapeId) {
		  case R.id.shapeButton_Cercle:
			  shapeLabel= "Cercle";
			  savePreferences.saveString("Shape_Minuteur",shapeLabel);
			  break;
		  case R.id.shapeButton_Secondes:
			  shapeLabel= "Secondes";
			  savePreferences.saveString("Shape_Minuteur",shapeLabel);
			  break;
		  }
	  }

	  private void saveSeconds() {
		  // Same scheme as saveHearts: button_5_secondes stores 5 under "Seconde_Minuteur", which
		  // loadSeconds reads back.
		  secondsId=secondsGroup.getCheckedRadioButtonId();
		  switch (secondsId) {
		  case R.id.button_5_secondes:
			  secondsValue=5;
			  savePreferences.saveInt("Seconde_Minuteur", secondsValue);
			  break;
		  case R.id.button_10_secondes:
			  secondsValue=10;
			  savePreferences.saveInt("Seconde_Minuteur", secondsValue);
			  break;
		  case R.id.button_15_secondes:
			  secondsValue=15;
			  savePreferences.saveInt("Seconde_Minuteur", secondsValue);
			  break;
		  case R.id.button_20_secondes:
			  secondsValue=20;
			  savePreferences.saveInt("Seconde_Minuteur", secondsValue);
			  break;
		  }
	  }

	@Override
	public void onSignInFailed() {
		findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
		findViewById(R.id.sign_out_button).setVisibility(View.GONE);
	}

	@Override
	public void onSignInSucceeded() {
		findViewById(R.id.sign_in_button).setVisibility(View.GONE);
		findViewById(R.id.sign_out_button).setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		 switch (v.getId()) {
	        case R.id.sign_in_button:
	            // Only starts the sign-in flow; onSignInSucceeded or onSignInFailed swaps the
	            // buttons afterwards.
	            beginUserInitiatedSignIn();
	            break;
	        case R.id.sign_out_button:
	            signOut();

	            // The buttons are switched here directly, matching the layout that onSignInFailed()
	            // sets.
	            findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
	            findViewById(R.id.sign_out_button).setVisibility(View.GONE);
	            break;	
	        }
	}
}
