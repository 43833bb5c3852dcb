/*
 * Click handler for one delay row: stores its fixed row index as the activity's selection, then
 * asks the activity to redraw its check boxes.
 */
package com.example.lockscreen.activity;

import android.view.View;

/**
 * Makes its row the selected delay.
 */
final class DelayItemClickListener implements View.OnClickListener {
	final DelayActivity owner;
	private final int index;

	DelayItemClickListener(DelayActivity m, int index) {
		owner = m;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		owner.selectedIndex = index;
		owner.updateCheckBoxes();
	}
}
