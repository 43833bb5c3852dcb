/*
 * When the dialog button it is set on is pressed, this turns on password unlock through the
 * owner's settings and shows the password toggle as selected.
 */
package com.example.lockscreen.activity;

import android.content.DialogInterface;

import com.btslockscreen.btskpopimg.R;

final class ToggleConfirmListener implements DialogInterface.OnClickListener {
	final MainActivity owner;

	ToggleConfirmListener(MainActivity m) {
		owner = m;
	}

	@Override
	public final void onClick(DialogInterface d, int id) {
		owner.settings.setPasswordUnlock(true);
		owner.passwordToggle
				.setImageResource(R.drawable.toggle_button_selected);
	}
}
