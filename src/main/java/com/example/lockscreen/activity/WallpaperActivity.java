/*
 * Wallpaper picker in which a ViewPager previews twelve built-in drawables and an ImageViewGroup
 * of thumbnails inside a horizontal scroll view mirrors the selection. A swipe reports through
 * onPageSelected and a thumbnail click through selectPage. The scrollFromPager flag keeps these
 * two paths from driving each other. Confirming stores the chosen resource id and clears any
 * custom image path.
 */
package com.example.lockscreen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.btslockscreen.btskpopimg.R;
import com.example.lockscreen.core.LockSettings;
import com.example.lockscreen.view.ImageViewGroup;
import com.example.lockscreen.view.PageChangeListener;

public class WallpaperActivity extends Activity implements ViewPager.OnPageChangeListener,
		PageChangeListener {
	HorizontalScrollView scrollView;
	ImageView[] thumbnails;
	private ViewPager viewPager;
	private ImageViewGroup imageGroup;

	int[] wallpaperIds;

	int selectedIndex = 0; // 默认第一张图片

	/**
	 * True unless a thumbnail click has just moved the pager. When it is false, onPageSelected
	 * skips scrolling the strip and re-selecting the group, then sets the flag back to true.
	 */
	private boolean scrollFromPager = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper);

		wallpaperIds = new int[] { R.drawable.a, R.drawable.b, R.drawable.c,
								   R.drawable.d, R.drawable.e, R.drawable.f,
								   R.drawable.g, R.drawable.h, R.drawable.i,
								   R.drawable.j, R.drawable.k, R.drawable.l };
		// 图片缩略图的设置
		thumbnails = new ImageView[wallpaperIds.length];
		for (int i = 0; i < thumbnails.length; i++) {
			ImageView item = new ImageView(this);
			thumbnails[i] = item;
			item.setOnClickListener(new ThumbnailClickListener(this, i));
		}

		// 获取上次选中的锁屏壁纸
		LockSettings.getInstance();
		// Settings hold a drawable id rather than a position, so the loop below turns the id into
		// its matching index.
		selectedIndex = LockSettings.getWallpaperResId();
		for (int i = 0; i < wallpaperIds.length; i++) {
			if (selectedIndex == wallpaperIds[i]) {
				selectedIndex = i;
			}
		}

		// 找到各个控件
		imageGroup = (ImageViewGroup) findViewById(R.id.wallpaper_image_group);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		scrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);

		// 设置viewpager的适配器之类的
		imageGroup.setPageChangeListener(this);
		viewPager.setAdapter(new WallpaperPagerAdapter(this));
		viewPager.setOnPageChangeListener(this);
		// 设置预览viewpager选中第几个页
		imageGroup.setSelection(selectedIndex);

		viewPager.setCurrentItem(selectedIndex);

		viewPager.populate();

		imageGroup.postDelayed(new ScrollToSelectedTask(this), 500);
	}

	public void wallClick(View v) {
		switch (v.getId()) {
		case R.id.wallpaper_back:
			finish();
			break;
		case R.id.wallpaper_confirm:
			// Clearing the path makes the lock screen use this resource id, because an empty path
			// selects the built-in wallpaper there.
			LockSettings.getInstance().setWallpaperResId(wallpaperIds[selectedIndex]);
			LockSettings.getInstance().setWallpaperPath("");
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		this.selectedIndex = position;
		Log.i("wallpaper", "arg0 的值：" + position);

		if (scrollFromPager) {
			// Indices 6 to 11 scroll the strip fully to the right and 0 to 5 fully to the left,
			// instead of to the exact thumbnail.
			if (position > 5) {
				scrollView.fullScroll(View.FOCUS_RIGHT);
			} else {
				scrollView.fullScroll(View.FOCUS_LEFT);
			}
			imageGroup.setSelection(position);
		}
		scrollFromPager = true;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void selectPage(boolean clicked, int position) {
		if (clicked) {
			// A click on the page already shown brings no page change to set the flag back.
			scrollFromPager = position == selectedIndex;
			viewPager.setCurrentItem(position);
		}
	}

}
