/*
 * Undoes the last digit entered on the password screen by emptying that digit's frame image, and
 * then always calls resetFirstEntry on the owner.
 */
package com.example.lockscreen.activity;

import android.view.View;

import com.btslockscreen.btskpopimg.R;

final class PasswordClearListener implements View.OnClickListener {
	final PasswordActivity owner;

	PasswordClearListener(PasswordActivity m) {
		owner = m;
	}

	@Override
	public final void onClick(View v) {
		// The size checks run in ascending order, so each click drops exactly one digit: with
		// three entered, the third check removes index 2 and the size-4 check then fails.
		if (owner.entered.size() == 1) {
			owner.entered.remove(0);
			owner.pwdOne.setImageResource(R.drawable.password_input_frame);
		}
		if (owner.entered.size() == 2) {
			owner.entered.remove(1);
			owner.pwdTwo.setImageResource(R.drawable.password_input_frame);
		}
		if (owner.entered.size() == 3) {
			owner.entered.remove(2);
			owner.pwdThree.setImageResource(R.drawable.password_input_frame);
		}
		if (owner.entered.size() == 4) {
			owner.entered.remove(3);
			owner.pwdFour.setImageResource(R.drawable.password_input_frame);
		}
		owner.resetFirstEntry();
	}
}
