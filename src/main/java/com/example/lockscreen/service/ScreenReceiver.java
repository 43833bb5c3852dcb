package com.example.lockscreen.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.lockscreen.activity.HideActivity;
import com.example.lockscreen.core.LockSettings;

/**
 * LockService's receiver: on screen off shows the lock screen when it is enabled; passes the
 * minute tick on as "action_time_receiver".
 */
final class ScreenReceiver extends BroadcastReceiver {
	final LockService owner;

	ScreenReceiver(LockService m) {
		owner = m;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
			// The lock clock listens for this action, not TIME_TICK, so it only ticks while
			// LockService runs.
			owner.sendBroadcast(new Intent("action_time_receiver"));
		} else if (LockSettings.getInstance().isLockEnabled()) {
			Intent lock = new Intent(owner, HideActivity.class);
			// A start from a service context needs NEW_TASK.
			lock.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			owner.startActivity(lock);
		}
	}
}
