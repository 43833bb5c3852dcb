package com.example.lockscreen.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the preview screen once the lock view is off the screen ("action_main_off").
 */
final class HideReceiver extends BroadcastReceiver {
	final HideActivity owner;

	HideReceiver(HideActivity m) {
		owner = m;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Closes the preview as soon as the lock window is gone; the preview tests check
		// isFinishing after unlock.
		owner.finish();
	}
}
