/*
 * Channel setup and teardown. init reports through RHInitLisener, exit tells the caller whether
 * the channel handles exiting itself, and the application hooks receive the application context.
 */
package com.dordavex.rh.adapter;

import android.app.Activity;
import android.content.Context;

import com.dordavex.rh.listener.RHExitListener;
import com.dordavex.rh.listener.RHInitLisener;

import java.util.HashMap;

import org.json.JSONObject;

public interface ISdkAdapter {
	void init(Activity activity, String gameId, JSONObject logininfo,
			HashMap<String, Object> map, RHInitLisener lisener);

	/**
	 * Returns false when the channel has no exit screen of its own.
	 */
	boolean exit(Activity activity, RHExitListener exitListener);

	void onApplicationInit(Context applicationContext);

	void applicationDestroy(Context applicationContext);

	boolean startWelcomanie(Activity activity);
}
