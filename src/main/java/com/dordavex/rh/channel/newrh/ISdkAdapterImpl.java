/*
 * Lifecycle hooks for the Baidu channel. init reports success at once without calling the SDK; the
 * Baidu SDK is initialized instead by InitActivity, which startWelcomanie launches. exit hands
 * control to Baidu's exit flow and ends the process once that flow reports the game is exiting.
 */
package com.dordavex.rh.channel.newrh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.OnGameExitListener;
import com.dordavex.rh.adapter.ISdkAdapter;
import com.dordavex.rh.listener.RHExitListener;
import com.dordavex.rh.listener.RHInitLisener;

import java.util.HashMap;

import org.json.JSONObject;

class ISdkAdapterImpl implements ISdkAdapter {
	@Override
	public void init(final Activity activity, String gameId, JSONObject logininfo,
			HashMap<String, Object> map, RHInitLisener lisener) {
		Log.i("blend", "jw init");

		// Success is reported before the "start initializing" log on the next line, and no SDK
		// call is made here.
		lisener.Success("success");
		Log.e("blend", "渠道开始初始化");
	}

	@Override
	public boolean exit(final Activity activity, RHExitListener exitListener) {
		Log.i("blend", "exit");
		BDGameSDK.gameExit(activity, new OnGameExitListener() {
			@Override
			public void onGameExit() {
				activity.finish();
				// Ends the whole process right after finishing the activity, so no further
				// lifecycle code runs.
				System.exit(0);
			}
		});
		// Returns true as soon as the exit flow is shown, before the user answers; exitListener is
		// never called.
		return true;
	}
	@Override
	public void onApplicationInit(Context applicationContext) {
		Log.i("blend", "onApplicationInit");
	}

	@Override
	public void applicationDestroy(Context applicationContext) {
		Log.i("blend", "applicationDestroy");
	}

	@Override
	public boolean startWelcomanie(Activity activity) {
		Log.i("blend", "startWelcomanie");
		// InitActivity performs the actual BDGameSDK.init and the splash image.
		Intent intent = new Intent(activity, InitActivity.class);
		activity.startActivity(intent);
		return true;
	}
}
