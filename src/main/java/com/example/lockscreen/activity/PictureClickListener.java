package com.example.lockscreen.activity;

import android.view.View;

/**
 * A tap on the full-screen picture closes it.
 */
final class PictureClickListener implements View.OnClickListener {
	final PictureActivity owner;

	PictureClickListener(PictureActivity m) {
		owner = m;
	}

	@Override
	public final void onClick(View v) {
		// A tap anywhere on the picture closes the screen.
		owner.finish();
	}
}
