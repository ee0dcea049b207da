// Stand-in for the games sign-in base activity: no account service is here, so a sign-in
// succeeds at once. The signed-in state lasts for the process.
package com.google.example.games.basegameutils;

import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends FragmentActivity {

	private static final GoogleApiClient apiClient = new GoogleApiClient();

	/** Called when not signed in. */
	public abstract void f();

	/** Called when signed in. */
	public abstract void g();

	@Override
	protected void onStart() {
		super.onStart();
		if (isSignedIn()) {
			g();
		} else {
			f();
		}
	}

	/** Begins a sign-in. */
	public void d() {
		apiClient.setConnected(true);
		g();
	}

	/** Signs out. */
	public void e() {
		apiClient.setConnected(false);
	}

	public GoogleApiClient b() {
		return apiClient;
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	public boolean isSignedIn() {
		return apiClient.isConnected();
	}
}
