/*
 * Opens the phone's dialer with ACTION_DIAL, which places no call by itself and needs no call
 * permission.
 */
package com.example.lockscreen.view;

import android.content.Intent;
import android.view.View;

/**
 * Opens the phone's dialer.
 */
final class EmergencyCallListener implements View.OnClickListener {
	private final PasswordView passwordview;

	EmergencyCallListener(PasswordView passwordview) {
		this.passwordview = passwordview;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_DIAL);
		// NEW_TASK is required when starting an activity from a context that is not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		passwordview.context.startActivity(intent);
	}
}
