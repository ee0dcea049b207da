// Stand-in for the games service client: it only holds whether the player is signed in.
package com.google.android.gms.common.api;

public class GoogleApiClient {

	private boolean connected;

	public boolean isConnected() {
		return connected;
	}

	/**
	 * The real client has no such setter; its state follows connect() and disconnect().
	 */
	public void setConnected(boolean connected) {
		this.connected = connected;
	}
}
