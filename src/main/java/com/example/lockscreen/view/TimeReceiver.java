/*
 * Receiver that has its slide clock view re-read the time on every broadcast it gets, ignoring the
 * intent's contents.
 */
package com.example.lockscreen.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Redraws the lock clock on each minute tick ("action_time_receiver").
 */
final class TimeReceiver extends BroadcastReceiver {
	private final SlideClockView slideclockview;

	TimeReceiver(SlideClockView slideclockview) {
		this.slideclockview = slideclockview;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		slideclockview.updateTime();
	}
}
