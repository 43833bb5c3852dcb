package com.example.lockscreen.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Closes the unlock animation screen when the animation ends.
 */
final class AnimationEndListener extends AnimatorListenerAdapter {
	final RenderActivity owner;

	AnimationEndListener(RenderActivity m) {
		owner = m;
	}

	/**
	 * Animator also calls this after a cancel, so a cancelled animation closes the screen too.
	 */
	@Override
	public final void onAnimationEnd(Animator animation) {
		owner.finish();
	}
}
