/*
 * Click handler for one animation row: writes its fixed index into the picker's selection and has
 * the picker refresh its check boxes. Nothing is saved until confirm.
 */
package com.example.lockscreen.view;

import android.view.View;

/**
 * Makes its row the selected animation.
 */
final class CheckBoxClickListener implements View.OnClickListener {
	private final AnimationPickerView pickerview;
	private final int index;

	CheckBoxClickListener(AnimationPickerView pickerview, int index) {
		this.pickerview = pickerview;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		pickerview.selectedIndex = index;
		pickerview.updateCheckBoxes();
	}
}
