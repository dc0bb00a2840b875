/*
 * Told when the channel logs the user out; Sjyx relays it to UserApiListenerInfo.onLogout.
 */
package com.dordavex.rh.listener;

public interface RHLogoutLisenter {
	void logoutSuccess();
}
