package com.example.lockscreen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The lock pager: its background, wider than the pager, moves by the extra width across the
 * pages as they scroll, slower than the pages.
 */
public final class ParallaxViewPager extends ViewPager {
	private Drawable wallpaper;
	/** How far across the pages the pager is, from 0 on the first page to 1 on the last. */
	private float progress;

	public ParallaxViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Kept and drawn here at its own width, rather than stretched to the pager as a background.
	 */
	@Override
	public void setBackgroundDrawable(Drawable background) {
		// Not passed to super, so the pager draws no stretched background of its own.
		wallpaper = background;
		invalidate();
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		super.onPageScrolled(position, offset, offsetPixels);
		// E.g. 2 pages, halfway from page 0: (0 + 0.5) / 1 = 0.5; Math.max keeps one page from
		// dividing by 0.
		progress = (position + offset) / Math.max(1, getAdapter().getCount() - 1);
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (wallpaper != null) {
			// A 1440 px wallpaper on a 1080 px pager leaves 360 extra, shifted fully left at
			// progress 1.
			int extra = wallpaper.getIntrinsicWidth() - getWidth();
			// The canvas is already moved by the pager's scroll, so getScrollX keeps the wallpaper
			// on screen.
			int left = getScrollX() - Math.round(extra * progress);
			wallpaper.setBounds(left, 0, left + wallpaper.getIntrinsicWidth(), getHeight());
			wallpaper.draw(canvas);
		}
		// Wallpaper first, so the pages draw on top of it.
		super.dispatchDraw(canvas);
	}
}
