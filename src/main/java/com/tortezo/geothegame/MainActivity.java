/*
 * Runs the main menu of a geography quiz game. onCreate binds five game-mode buttons and several
 * icons to the single onClick handler, starts staggered cloud animations, saves an incremented
 * launch counter, may show a rating prompt, and on first launch starts sign-in. onClick dispatches
 * by view id: game buttons play a sound, open a dialog or activity, and post a runnable on
 * delayHandler that replays entrance animations on the other buttons one second later. Every
 * animation helper first rereads the "Animation" flag from default shared preferences, so a change
 * made in settings applies without a restart. A cancelled return from the settings screen (request
 * code 1) rebuilds the activity.
 */
package com.tortezo.geothegame;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.example.games.basegameutils.BaseGameActivity;
import com.tortezo.dialog.ChoixDuContinent;
import com.tortezo.dialog.ModeDeJeuMonument;
import com.tortezo.gestion.Reglage;
import com.tortezo.preference.LoadPreferences;
import com.tortezo.preference.SavePreferences;
import com.tortezo.score.Score;
import com.tortezo.sound.Sound;

/**
 * Silences lint's API-level warning for recreate(); onActivityResult catches NoSuchMethodError and
 * restarts the activity by intent when that method is missing at run time.
 */
@SuppressLint("NewApi")
public class MainActivity extends BaseGameActivity implements
		View.OnClickListener {
	private ImageView soundIcon, settingsIcon, aboutIcon, scoreIcon,
			signInButton, signOutButton;
	private Button capitalsButton, monumentButton, languagesButton,
			mountainButton, countriesButton;
	private Typeface typeface;
	private Animation zoomAnimation, slideAnimation, bounceAnimation;
	/**
	 * Replaced by a new instance on every capitals, countries or languages click; the string
	 * passed to it selects the quiz category.
	 */
	private ChoixDuContinent continentDialog;
	/**
	 * Shared by the score, about, settings and mountain launches; each click overwrites it before
	 * use.
	 */
	private Intent intent;

	private Handler delayHandler;
	/**
	 * Holds only the most recent delayed runnable; runnables posted by earlier clicks still run,
	 * because the handler keeps its own reference to each one.
	 */
	private Runnable resetButtonsRunnable;
	private LoadPreferences loadPreferences;
	private SavePreferences savePreferences;
	private ModeDeJeuMonument monumentDialog;
	private Sound sound;
	/**
	 * Starts true so that, while no "Animation" preference has been saved, animations run;
	 * loadAnimationSetting refreshes it before every animation.
	 */
	private boolean animationsEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		loadPreferences = new LoadPreferences(getApplicationContext());
		savePreferences = new SavePreferences(getApplicationContext());
		bindViews();

		ImageView cloud1 = (ImageView) findViewById(R.id.cloud_1);
		ImageView cloud2 = (ImageView) findViewById(R.id.cloud_2);
		ImageView cloud3 = (ImageView) findViewById(R.id.cloud_3);
		ImageView cloud4 = (ImageView) findViewById(R.id.cloud_4);
		ImageView cloud5 = (ImageView) findViewById(R.id.cloud_5);
		ImageView cloud6 = (ImageView) findViewById(R.id.cloud_6);
		ImageView cloud7 = (ImageView) findViewById(R.id.cloud_7);
		ImageView cloud8 = (ImageView) findViewById(R.id.cloud_8);
		// cloudbacktofrontanim and cloudsneartofrontanim are each loaded twice so that two clouds
		// get separate Animation objects and separate timing, rather than sharing one running
		// instance.
		final Animation cloudBackToFrontAnimation = AnimationUtils
				.loadAnimation(this, R.anim.cloudbacktofrontanim);
		final Animation cloudsNearToFrontAnimation = AnimationUtils
				.loadAnimation(this, R.anim.cloudsneartofrontanim);
		final Animation cloudsSideBackAnimation = AnimationUtils
				.loadAnimation(this, R.anim.cloudssidebackanim);
		final Animation cloudsNearToFrontAnimation2 = AnimationUtils
				.loadAnimation(this, R.anim.cloudsneartofrontanim);
		final Animation cloudsNearToBackAnimation = AnimationUtils
				.loadAnimation(this, R.anim.cloudsneartobackanim);
		final Animation cloudBackToFrontAnimation2 = AnimationUtils.loadAnimation(this,
				R.anim.cloudbacktofrontanim);
		final Animation cloudsBackToFrontAnimation = AnimationUtils
				.loadAnimation(this, R.anim.cloudsbacktofrontanim);
		final Animation cloudsFrontToBackAnimation = AnimationUtils.loadAnimation(this,
				R.anim.cloudsfronttobackanim);
		final Handler handler = new Handler();
		final Handler handler2 = new Handler();
		// Clouds 1, 3, 4, 6 and 7 start at once; clouds 2, 5 and 8 start after 3000, 4000 and 7000
		// ms through the posted runnables, so the sky fills in stages.
		startCloudAnimation(cloud1, cloudBackToFrontAnimation);

		Runnable runnable = new Runnable() {
			public void run() {
				startCloudAnimation(cloud2, cloudBackToFrontAnimation2);
			}
		};

		handler.postDelayed(runnable, 3000);

		Runnable runnable2 = new Runnable() {
			public void run() {
				startCloudAnimation(cloud5, cloudsBackToFrontAnimation);
			}
		};

		handler2.postDelayed(runnable2, 4000);
		Runnable runnable3 = new Runnable() {
			public void run() {
				startCloudAnimation(cloud8, cloudsFrontToBackAnimation);
			}
		};
		handler2.postDelayed(runnable3, 7000);
		startCloudAnimation(cloud3, cloudsNearToFrontAnimation);
		startCloudAnimation(cloud4, cloudsSideBackAnimation);
		startCloudAnimation(cloud6, cloudsNearToFrontAnimation2);
		startCloudAnimation(cloud7, cloudsNearToBackAnimation);
		delayHandler = new Handler();

		// Uses soundIcon, so it must run after bindViews(); it also replaces the loadPreferences
		// field with a two-argument instance, which the getNote() and getConnection() calls below
		// then use.
		updateSoundIcon();
		sound = new Sound(getApplicationContext());
		// Runs before showRateDialog, so the counter is saved before the dialog check reads it.
		// Example: a stored 9 is saved as 10. The check is an exact match with 10, so once later
		// launches read past 10 the prompt does not appear again.
		incrementNoteCount();
		showRateDialog();
		// While CONNECTION reads 0, beginUserInitiatedSignIn() is called and then CONNECTION is set
		// to 1, so this branch runs once unless the preference is reset.
		if (loadPreferences.getConnection() == 0) {
			beginUserInitiatedSignIn();
			savePreferences.saveInt("CONNECTION", 1);
		}

	}

	/**
	 * The cloud is made visible only in the enabled branch; with animations off, its visibility
	 * stays as the layout set it.
	 */
	private void startCloudAnimation(ImageView cloudImageView,
			Animation cloudAnim) {
		loadAnimationSetting();
		if (animationsEnabled) {
			cloudImageView.startAnimation(cloudAnim);
			cloudImageView.setVisibility(View.VISIBLE);
		}

	}

	private void showRateDialog() {
		if (loadPreferences.getNote() == 10) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);
			alertDialogBuilder.setMessage(getString(R.string.note_quest));
			// "Later" only dismisses the dialog. Because NOTE keeps growing on later launches, the
			// prompt is not offered again.
			alertDialogBuilder.setNeutralButton(getString(R.string.later), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();

						}

					});
			alertDialogBuilder.setNegativeButton(getString(R.string.noted), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							String appPackageName = getPackageName();
							Intent intent = new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("market://details?id="
											+ appPackageName));

							// NO_HISTORY keeps the store page out of the back stack, and
							// CLEAR_WHEN_TASK_RESET drops it when the task is reset.
							intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
									| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

							try {
								startActivity(intent);
							} catch (ActivityNotFoundException e) {
								// No app on the device opens the store link.
								e.printStackTrace();
							}
							dialog.cancel();

						}
					});

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
			// The toast is shown at the same time as the dialog, not after a button is pressed.
			Toast.makeText(this, getString(R.string.top), Toast.LENGTH_LONG).show();
		}
	}


	private void incrementNoteCount() {
		savePreferences.saveInt("NOTE", loadPreferences.getNote() + 1);
	}

	private void updateSoundIcon() {
		loadPreferences = new LoadPreferences(getApplicationContext(), 1);
		boolean isSound = loadPreferences.isSound();
		if (isSound) {
			soundIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_action_volume_on));

		} else {
			soundIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_action_volume_muted));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The outcome arrives later through onSignInSucceeded() or onSignInFailed(), which swap
		// the sign-in and sign-out icons.
		case R.id.signin_button:
			sound.playSoundFive();
			beginUserInitiatedSignIn();
			break;
		case R.id.score_icon:
			intent = new Intent(getApplicationContext(), Score.class);
			startActivity(intent);
			break;

		case R.id.about_icon:
			intent = new Intent(getApplicationContext(),
					Apropos.class);
			startActivity(intent);
			break;

		case R.id.settings_icon:
			intent = new Intent(getApplicationContext(), Reglage.class);
			// Request code 1 is the value onActivityResult checks before rebuilding the screen.
			startActivityForResult(intent, 1);
			break;
		// Reads the stored "Sound" flag, saves its opposite, and updates the icon straight away,
		// so repeated taps alternate between on and off.
		case R.id.sound_icon:
			loadPreferences = new LoadPreferences(getApplicationContext(), 1);
			boolean isSound = loadPreferences.isSound();
			if (isSound) {
				savePreferences.saveBoolean("Sound", false);
				soundIcon.setImageDrawable(getResources().getDrawable(
						R.drawable.ic_action_volume_muted));
			} else {
				savePreferences.saveBoolean("Sound", true);
				soundIcon.setImageDrawable(getResources().getDrawable(
						R.drawable.ic_action_volume_on));
			}
			break;
		// Zooms the four other buttons, opens the continent chooser for this category and bounces
		// this button; one second later the other four replay their entrance animations.
		case R.id.capitals_button:
			sound.playSoundFive();
			startAnimationOnViews(countriesButton, languagesButton,
					monumentButton, mountainButton, zoomAnimation);
			continentDialog = new ChoixDuContinent(this, "Capitales");
			continentDialog.show();
			startViewAnimation(capitalsButton, bounceAnimation);
			resetButtonsRunnable = new Runnable() {
				public void run() {
					startViewAnimation(countriesButton, slideAnimation);
					startViewAnimation(mountainButton, slideAnimation);
					startViewAnimation(monumentButton, bounceAnimation);
					startViewAnimation(languagesButton, slideAnimation);
				}
			};
			delayHandler.postDelayed(resetButtonsRunnable, 1000);
			break;
		case R.id.countries_button:
			sound.playSoundFive();
			startAnimationOnViews(languagesButton, capitalsButton,
					monumentButton, mountainButton, zoomAnimation);

			continentDialog = new ChoixDuContinent(this, "Pays");
			continentDialog.show();
			startViewAnimation(countriesButton, slideAnimation);
			resetButtonsRunnable = new Runnable() {
				public void run() {
					startViewAnimation(mountainButton, slideAnimation);
					startViewAnimation(monumentButton, bounceAnimation);
					startViewAnimation(capitalsButton, bounceAnimation);
					startViewAnimation(languagesButton, slideAnimation);
				}
			};
			delayHandler.postDelayed(resetButtonsRunnable, 1000);
			break;
		// Unlike capitals and countries, this button does not animate itself before the delayed
		// replay.
		case R.id.languages_button:
			sound.playSoundFive();
			startAnimationOnViews(countriesButton, capitalsButton,
					monumentButton, mountainButton, zoomAnimation);
			continentDialog = new ChoixDuContinent(this, "Langues officielles");
			continentDialog.show();
			resetButtonsRunnable = new Runnable() {
				public void run() {
					startViewAnimation(countriesButton, slideAnimation);
					startViewAnimation(mountainButton, slideAnimation);
					startViewAnimation(monumentButton, bounceAnimation);
					startViewAnimation(capitalsButton, slideAnimation);
				}
			};
			delayHandler.postDelayed(resetButtonsRunnable, 1000);
			break;
		// No zoom is applied to the other buttons here; only the delayed replay runs, and a
		// mode-choice dialog opens instead of the continent chooser.
		case R.id.monuments_button:
			sound.playSoundFive();
			resetButtonsRunnable = new Runnable() {
				public void run() {
					startViewAnimation(countriesButton, slideAnimation);
					startViewAnimation(mountainButton, slideAnimation);
					startViewAnimation(capitalsButton, bounceAnimation);
					startViewAnimation(languagesButton, slideAnimation);
				}
			};
			delayHandler.postDelayed(resetButtonsRunnable, 1000);

			monumentDialog = new ModeDeJeuMonument(this, "Monument");
			monumentDialog.show();
			break;
		// Skips any dialog and starts the activity directly; the two extras are passed as string
		// values for the started screen to read.
		case R.id.montagne_et_volcan_button:
			sound.playSoundFive();
			resetButtonsRunnable = new Runnable() {
				public void run() {
					startViewAnimation(countriesButton, slideAnimation);
					startViewAnimation(monumentButton, bounceAnimation);
					startViewAnimation(capitalsButton, bounceAnimation);
					startViewAnimation(languagesButton, slideAnimation);
				}
			};
			delayHandler.postDelayed(resetButtonsRunnable, 1000);
			intent = new Intent(getApplicationContext(),
					MontagneEtVolcan.class);

			intent.putExtra("Montagne", "Montagne");

			intent.putExtra("Classement", "mountains_and_volcanoes");
			startActivity(intent);
			break;
		// This undoes what onSignInSucceeded() does: the sign-in button is shown again and this
		// button hides itself.
		case R.id.no:
			sound.playSoundFive();
			signOut();
			findViewById(R.id.signin_button).setVisibility(View.VISIBLE);
			findViewById(R.id.no).setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Rereads the preference on every call, so a button animates or not according to the current
	 * setting.
	 */
	void startViewAnimation(View view, Animation viewAnimation) {
		loadAnimationSetting();
		if (animationsEnabled) {
			view.startAnimation(viewAnimation);
		}
	}

	/**
	 * The one Animation object is started on all four views, so they play in step.
	 */
	void startAnimationOnViews(View view1, View view2, View view3, View view4,
			Animation viewAnimation) {
		loadAnimationSetting();
		if (animationsEnabled) {
			view1.startAnimation(viewAnimation);
			view2.startAnimation(viewAnimation);
			view3.startAnimation(viewAnimation);
			view4.startAnimation(viewAnimation);
		}
	}

	private void bindViews() {
		capitalsButton = (Button) findViewById(R.id.capitals_button);
		languagesButton = (Button) findViewById(R.id.languages_button);
		monumentButton = (Button) findViewById(R.id.monuments_button);
		mountainButton = (Button) findViewById(R.id.montagne_et_volcan_button);
		countriesButton = (Button) findViewById(R.id.countries_button);
		soundIcon = (ImageView) findViewById(R.id.sound_icon);
		settingsIcon = (ImageView) findViewById(R.id.settings_icon);
		aboutIcon = (ImageView) findViewById(R.id.about_icon);
		scoreIcon = (ImageView) findViewById(R.id.score_icon);
		signInButton = (ImageView) findViewById(R.id.signin_button);
		signOutButton = (ImageView) findViewById(R.id.no);
		// The sign-in and sign-out icons get listeners here, alongside the other views wired at
		// the end of this method.
		signInButton.setOnClickListener(this);
		signOutButton.setOnClickListener(this);
		
		// The custom font is loaded from the app's assets and applied to all five game buttons
		// below.
		typeface = Typeface.createFromAsset(getAssets(),
				"akaDylan Collage.ttf");
		zoomAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.zoomanim);
		slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slideanim);
		bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.bounceanim);

		// These entrance animations run during onCreate, so whether they play depends on the
		// preference stored at launch.
		startViewAnimation(languagesButton, slideAnimation);
		startViewAnimation(capitalsButton, bounceAnimation);
		startViewAnimation(mountainButton, slideAnimation);
		startViewAnimation(monumentButton, bounceAnimation);
		startViewAnimation(countriesButton, slideAnimation);
		capitalsButton.setTypeface(typeface);
		monumentButton.setTypeface(typeface);
		languagesButton.setTypeface(typeface);
		countriesButton.setTypeface(typeface);
		mountainButton.setTypeface(typeface);
		// The mask keeps only the screen-size bits of screenLayout. Normal screens get 14, small
		// screens get 15 in default bold, and xlarge screens get 17; large or undefined sizes keep
		// the layout's text size. setTextSize(float) uses scaled pixels.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			capitalsButton.setTextSize(14);
			monumentButton.setTextSize(14);
			languagesButton.setTextSize(14);
			countriesButton.setTextSize(14);
			mountainButton.setTextSize(14);
		}	else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			// Overrides the custom typeface set just above, so on small screens the asset font is
			// never shown.
			capitalsButton.setTypeface(Typeface.DEFAULT_BOLD);
			monumentButton.setTypeface(Typeface.DEFAULT_BOLD);
			languagesButton.setTypeface(Typeface.DEFAULT_BOLD);
			countriesButton.setTypeface(Typeface.DEFAULT_BOLD);
			mountainButton.setTypeface(Typeface.DEFAULT_BOLD);
			capitalsButton.setTextSize(15);
			monumentButton.setTextSize(15);
			languagesButton.setTextSize(15);
			countriesButton.setTextSize(15);
			mountainButton.setTextSize(15);
		}
	
	else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			capitalsButton.setTextSize(17);
			monumentButton.setTextSize(17);
			languagesButton.setTextSize(17);
			countriesButton.setTextSize(17);
			mountainButton.setTextSize(17);
		}

		

		languagesButton.setOnClickListener(this);
		capitalsButton.setOnClickListener(this);
		monumentButton.setOnClickListener(this);
		mountainButton.setOnClickListener(this);
		countriesButton.setOnClickListener(this);
		soundIcon.setOnClickListener(this);
		settingsIcon.setOnClickListener(this);
		aboutIcon.setOnClickListener(this);
		scoreIcon.setOnClickListener(this);
	}

	/**
	 * The current field value is passed as the default, so a missing key leaves the flag unchanged
	 * (true on a fresh install), while a saved value overwrites it.
	 */
	private void loadAnimationSetting() {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		boolean cbValue = sp.getBoolean("Animation", animationsEnabled);
		if (cbValue) {
			animationsEnabled = true;
		} else {
			animationsEnabled = false;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a cancelled return from the settings screen rebuilds the menu; any other request
		// code or result is ignored.
		if (requestCode == 1 && resultCode == RESULT_CANCELED) {
			try {
				// Rebuilding reruns onCreate, so new preference values take effect in the icons,
				// text and animations.
				recreate();
			} catch (NoSuchMethodError e) {
				e.printStackTrace();
				// recreate() is unavailable, so start the activity again and finish this one
				Intent intent = new Intent(getApplicationContext(),
						MainActivity.class);
				startActivity(intent);
				// Finishing after starting a new copy leaves one menu instance in the back stack.
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// sound is created in onCreate, so its player resources are released when the activity is
		// torn down.
		sound.release();
	}

	@Override
	public void onSignInFailed() {
		// After a failed sign-in the sign-in icon gets a different drawable, stays visible, and
		// the sign-out icon is hidden.
		signInButton.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_action_play_light));
		signOutButton.setVisibility(View.GONE);
	}

	@Override
	public void onSignInSucceeded() {
		// The reverse of onSignInFailed: sign-out becomes visible and sign-in is hidden, until the
		// sign-out click restores them.
		signOutButton.setVisibility(View.VISIBLE);
		signInButton.setVisibility(View.GONE);
	}

}
