/*
 * Lifecycle hooks that Sjyx forwards from the hosting activity to a channel. Every hook except
 * onNewIntent receives the activity itself.
 */
package com.dordavex.rh.adapter;

import android.app.Activity;
import android.content.Intent;

/**
 * The game activity's lifecycle, handed on to the channel.
 */
public interface IActivityAdapter {
	void onCreate(Activity activity);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

	void onRestart(Activity activity);

	void onNewIntent(Intent intent);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onResume(Activity activity);

	void onPause(Activity activity);
}
