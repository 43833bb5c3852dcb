package com.example.lockscreen.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The lock pager's adapter over LockView.pages: page 0 the PIN pad or the blank page, page 1 the
 * slide clock.
 */
final class LockPagerAdapter extends PagerAdapter {
	private final LockView lockview;

	LockPagerAdapter(LockView lockview) {
		this.lockview = lockview;
	}

	@Override
	public final int getCount() {
		// Read from pages on every call; after pages changes, notifyDataSetChanged is needed.
		return lockview.pages.size();
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// destroyItem removes the view again, so the same page view can be re-added later.
		View page = (View) lockview.pages.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
