package com.example.lockscreen.activity;

import android.content.Intent;
import android.view.View;

/**
 * A tap on a wallpaper page shows that wallpaper full screen.
 */
final class ThumbnailClickListener implements View.OnClickListener {
	final WallpaperActivity owner;
	private final int index;

	ThumbnailClickListener(WallpaperActivity m, int index) {
		owner = m;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(owner, PictureActivity.class);
		// Page positions index both thumbnails and wallpaperIds, so index picks the matching id.
		intent.putExtra("ImageUrl", owner.wallpaperIds[index]);
		owner.startActivity(intent);
	}
}
