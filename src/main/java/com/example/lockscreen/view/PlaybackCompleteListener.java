package com.example.lockscreen.view;

import android.media.MediaPlayer;

/**
 * When the slide unlock sound ends, takes the lock screen off.
 */
final class PlaybackCompleteListener implements MediaPlayer.OnCompletionListener {
	private final LockView lockview;

	PlaybackCompleteListener(LockView lockview) {
		this.lockview = lockview;
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
		// The slide unlock waits for the sound; the lock stays on until playback completes.
		lockview.turnOffMainScreen();
	}
}
