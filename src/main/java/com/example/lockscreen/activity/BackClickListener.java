/*
 * Click handler that finishes the PasswordActivity it was built with, and keeps no other state.
 */
package com.example.lockscreen.activity;

import android.view.View;

/**
 * Closes the password screen.
 */
final class BackClickListener implements View.OnClickListener {
	final PasswordActivity owner;

	BackClickListener(PasswordActivity m) {
		owner = m;
	}

	@Override
	public final void onClick(View v) {
		owner.finish();
	}
}
