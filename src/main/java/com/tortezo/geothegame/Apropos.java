package com.tortezo.geothegame;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Apropos extends Activity implements View.OnClickListener {
	private Button lectureButton,thisAppButton,animauxQuizzButton;
	private Typeface typeface;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apropos);
		
		// createFromAsset throws if the font file cannot be loaded from the app's assets.
		typeface = Typeface.createFromAsset(getAssets(), "BorisBlackBloxxDirty.ttf");
		lectureButton = (Button) findViewById(R.id.lectureButton);
		thisAppButton = (Button) findViewById(R.id.thisAppButton);
		animauxQuizzButton = (Button) findViewById(R.id.animauxQuizzButton);
		
		lectureButton.setTypeface(typeface);
		thisAppButton.setTypeface(typeface);
		animauxQuizzButton.setTypeface(typeface);
		
		// All three buttons share this one listener, so onClick must tell them apart by view id.
		lectureButton.setOnClickListener(this);
		thisAppButton.setOnClickListener(this);
		animauxQuizzButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Ids that match none of the three cases do nothing.
		switch (v.getId()) {
		case R.id.lectureButton:
			String packageNameLecture = "com.example.lecture";
			Intent intentLecture = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + packageNameLecture));
			// NO_HISTORY keeps the store screen off the back stack once the user leaves it, and
			// CLEAR_WHEN_TASK_RESET removes it when the task is reset.
			intentLecture.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			try {
				startActivity(intentLecture);
			} catch (ActivityNotFoundException e) {
				// No app on the device opens the store link.
				e.printStackTrace();
			}
			break;
		case R.id.thisAppButton:
			// Built from the app's own package name, so this button always points at this app's
			// store page.
			String packageNameThisApp = getPackageName();
			Intent intentThisApp = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + packageNameThisApp));
			intentThisApp.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			try {
				startActivity(intentThisApp);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			break;
		case R.id.animauxQuizzButton:
			String packageNameAnimauxQuizz = "com.example.animauxquizz";
			Intent intentAnimauxQuizz = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + packageNameAnimauxQuizz));
			intentAnimauxQuizz.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			try {
				startActivity(intentAnimauxQuizz);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			break;
		}
		}
	
}
