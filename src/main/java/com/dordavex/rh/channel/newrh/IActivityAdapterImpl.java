/*
 * Receives the lifecycle events that Sjyx forwards and writes one info line per event under the
 * "blend" tag, with the callback's name as the message. No argument is read, so the order or
 * repetition of calls changes nothing but the log.
 */
package com.dordavex.rh.channel.newrh;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dordavex.rh.adapter.IActivityAdapter;

/**
 * The channel needs none of the lifecycle hooks; each is only logged.
 */
class IActivityAdapterImpl implements IActivityAdapter {
	@Override
	public void onCreate(Activity activity) {
		Log.i("blend", "onCreate");
	}

	@Override
	public void onStop(Activity activity) {
		Log.i("blend", "onStop");
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.i("blend", "onDestroy");
	}

	@Override
	public void onRestart(Activity activity) {
		Log.i("blend", "onRestart");
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.i("blend", "onNewIntent");
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// The request code, result code and data are dropped, so results of activities started
		// elsewhere are not handled in this class.
		Log.i("blend", "onActivityResult");
	}

	@Override
	public void onResume(Activity activity) {
		Log.i("blend", "onResume");
	}

	@Override
	public void onPause(Activity activity) {
		Log.i("blend", "onPause");
	}
}
