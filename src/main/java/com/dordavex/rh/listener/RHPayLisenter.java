/*
 * Told when a channel payment succeeds; Sjyx passes msg to ApiListenerInfo.onSuccess.
 */
package com.dordavex.rh.listener;

public interface RHPayLisenter {
	void success(String msg);
}
