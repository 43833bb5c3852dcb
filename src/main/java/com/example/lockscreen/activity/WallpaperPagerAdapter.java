/*
 * Pages through the owner's prebuilt thumbnail views, one per wallpaper. Each view is added to the
 * pager when the pager asks for it, and a screen-sized image load into it starts at that point.
 */
package com.example.lockscreen.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.example.lockscreen.core.DisplayUtils;
import com.example.lockscreen.core.ImageLoader;

/**
 * The wallpaper pager's adapter: page i is thumbnails[i], showing wallpaperIds[i] at the screen's
 * size.
 */
final class WallpaperPagerAdapter extends PagerAdapter {
	final WallpaperActivity owner;

	WallpaperPagerAdapter(WallpaperActivity m) {
		owner = m;
	}

	@Override
	public final int getCount() {
		return owner.thumbnails.length;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Pages are the views themselves, so a view matches only the object instantiateItem
		// returned for it.
		return view == object;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// Views are reused rather than created, so wallpaperIds needs an entry for every index of
		// thumbnails.
		View page = owner.thumbnails[position];
		container.addView(page);
		// The numeric id becomes an all-digit string, which ImageLoadTask decodes as a drawable id
		// rather than a file path.
		ImageLoader.getInstance().load(String.valueOf(owner.wallpaperIds[position]),
				owner.thumbnails[position], DisplayUtils.getScreenWidth(owner),
				DisplayUtils.getScreenHeight(owner));
		return page;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
