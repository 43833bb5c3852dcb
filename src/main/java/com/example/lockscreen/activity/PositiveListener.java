package com.example.lockscreen.activity;

import android.content.DialogInterface;

/**
 * OK in the "password already saved" dialog: opens the password screen to set a new one.
 */
final class PositiveListener implements DialogInterface.OnClickListener {
	final MainActivity owner;

	PositiveListener(MainActivity m) {
		owner = m;
	}

	@Override
	public final void onClick(DialogInterface d, int id) {
		// Only the positive button reaches here; other dialog buttons need their own listener.
		owner.openPassword();
	}
}
