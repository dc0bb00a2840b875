/*
 * Called when the channel has initialised; Sjyx passes msg on to InitListener.Success.
 */
package com.dordavex.rh.listener;

public interface RHInitLisener {
	void Success(String msg);
}
