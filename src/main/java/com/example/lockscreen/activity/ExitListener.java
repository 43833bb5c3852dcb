package com.example.lockscreen.activity;

/**
 * Exit callback handed to the ad SDK on Back: closes the settings screen.
 */
final class ExitListener implements Runnable {
	final MainActivity owner;

	ExitListener(MainActivity m) {
		owner = m;
	}

	@Override
	public final void run() {
		// Runs when the ad SDK hands Back over, not on the press itself.
		owner.finish();
	}
}
