/*
 * Back button handler of the animation picker: finishes the activity that is the picker's context,
 * leaving the saved animation unchanged.
 */
package com.example.lockscreen.view;

import android.app.Activity;
import android.view.View;

/**
 * Closes the animation picker.
 */
final class BackClickListener implements View.OnClickListener {
	private final AnimationPickerView pickerview;

	BackClickListener(AnimationPickerView pickerview) {
		this.pickerview = pickerview;
	}

	@Override
	public final void onClick(View view) {
		((Activity) pickerview.context).finish();
	}
}
