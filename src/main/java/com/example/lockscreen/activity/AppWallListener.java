package com.example.lockscreen.activity;

/**
 * App wall receiver's callback: redraws the app wall with what the receiver got.
 */
final class AppWallListener implements Runnable {
	final MainActivity owner;

	AppWallListener(MainActivity m) {
		owner = m;
	}

	@Override
	public final void run() {
		// Only redraws; the receiver must store its data on the view before this runs.
		owner.appWallView.invalidate();
	}
}
