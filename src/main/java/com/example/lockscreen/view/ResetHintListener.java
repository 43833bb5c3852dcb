/*
 * Returns PasswordView to its empty state after the wrong-password shake. When the animation ends,
 * it restores the enter-password hint, clears the shared digit list and sets all four points
 * hollow, so onClick accepts digits again.
 */
package com.example.lockscreen.view;

import android.animation.Animator;

import com.btslockscreen.btskpopimg.R;

final class ResetHintListener implements android.animation.Animator.AnimatorListener {
	private final PasswordView passwordview;

	ResetHintListener(PasswordView passwordview) {
		this.passwordview = passwordview;
	}

	/**
	 * A cancelled animator still calls onAnimationEnd afterwards, so the reset also happens on
	 * cancel.
	 */
	@Override
	public final void onAnimationCancel(Animator animation) {
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		passwordview.hintText.setText(passwordview.context.getString(R.string.enter_a_password));
		passwordview.enteredDigits.clear();
		passwordview.pointOne.setImageResource(R.drawable.hollow_point);
		passwordview.pointTwo.setImageResource(R.drawable.hollow_point);
		passwordview.pointThree.setImageResource(R.drawable.hollow_point);
		passwordview.pointFour.setImageResource(R.drawable.hollow_point);
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {
	}

	@Override
	public final void onAnimationStart(Animator animation) {
	}
}
