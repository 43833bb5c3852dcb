package com.example.lockscreen.view;

import android.media.MediaPlayer;

/**
 * When the PIN unlock sound ends, takes the lock screen off.
 */
final class SoundCompleteListener implements MediaPlayer.OnCompletionListener {
	private final PasswordView passwordview;

	SoundCompleteListener(PasswordView passwordview) {
		this.passwordview = passwordview;
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
		// The PIN unlock happens only once the sound has finished playing.
		passwordview.unlock();
	}
}
