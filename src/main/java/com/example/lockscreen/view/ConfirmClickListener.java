/*
 * Confirm button handler: saves the picker's selected row index as the unlock animation setting,
 * then finishes the picker's activity.
 */
package com.example.lockscreen.view;

import android.app.Activity;
import android.view.View;

/**
 * Saves the picked unlock animation and closes the picker.
 */
final class ConfirmClickListener implements View.OnClickListener {
	private final AnimationPickerView pickerview;

	ConfirmClickListener(AnimationPickerView pickerview) {
		this.pickerview = pickerview;
	}

	@Override
	public final void onClick(View view) {
		pickerview.settings.setUnlockAnimation(pickerview.selectedIndex);
		((Activity) pickerview.context).finish();
	}
}
