/*
 * Shows the splash layout for 2.8 s on a background thread, then starts MainActivity; finish runs
 * in finally, so the splash closes even if the sleep is interrupted.
 */
package com.tortezo.geothegame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class SplashScreen extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		Thread thread = new Thread() {

			@Override
			public void run() {
				try {
					sleep(2800);
					Intent intent = new Intent(getApplicationContext(),
							MainActivity.class);
					startActivity(intent);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					finish();
					
				}
				
			}
			
		};
		thread.start();
	}

}
