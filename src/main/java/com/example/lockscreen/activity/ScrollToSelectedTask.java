package com.example.lockscreen.activity;

/**
 * Run once the strip is laid out: scrolls it to the selected thumbnail's end, as a page change does.
 */
final class ScrollToSelectedTask implements Runnable {
	final WallpaperActivity owner;

	ScrollToSelectedTask(WallpaperActivity m) {
		owner = m;
	}

	@Override
	public final void run() {
		// Posted rather than called at once, because the strip has no widths to scroll by before
		// layout.
		owner.onPageSelected(owner.selectedIndex);
	}
}
