// Stand-in for the games sign-in base activity: no account service is here, so a sign-in
// succeeds at once. The signed-in state lasts for the process.
package com.google.example.games.basegameutils;

import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends FragmentActivity {

	/**
	 * Static, so all activities share one client and one signed-in state; the real base activity
	 * keeps a client per instance.
	 */
	private static final GoogleApiClient apiClient = new GoogleApiClient();

	/** Called when not signed in. */
	public abstract void onSignInFailed();

	/** Called when signed in. */
	public abstract void onSignInSucceeded();

	@Override
	protected void onStart() {
		super.onStart();
		if (isSignedIn()) {
			onSignInSucceeded();
		} else {
			onSignInFailed();
		}
	}

	/** Begins a sign-in. */
	public void beginUserInitiatedSignIn() {
		apiClient.setConnected(true);
		onSignInSucceeded();
	}

	/** Signs out. */
	public void signOut() {
		apiClient.setConnected(false);
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	public boolean isSignedIn() {
		return apiClient.isConnected();
	}
}
