/*
 * Root lock-screen view built on a ParallaxViewPager with two pages over a background decoded from
 * the chosen wallpaper. The first page is the numeric password page or a blank image, depending on
 * settings, and the second is the slide clock. When password unlock is off, reaching page 0 counts
 * as unlocking: it may start RenderActivity, vibrate and play a sound, and without sound it
 * removes the lock at once through LockController and a broadcast. The players are released when
 * the view detaches.
 */
package com.example.lockscreen.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.btslockscreen.btskpopimg.R;
import com.example.lockscreen.activity.RenderActivity;
import com.example.lockscreen.core.DisplayUtils;
import com.example.lockscreen.core.ImageRequest;
import com.example.lockscreen.core.ImageUtils;
import com.example.lockscreen.core.LockController;
import com.example.lockscreen.core.LockSettings;

import java.util.ArrayList;

/**
 * 自定义锁屏主界面
 * 
 */
public final class LockView extends LinearLayout implements ViewPager.OnPageChangeListener {
	private MediaPlayer player;
	/**
	 * Index 0 holds the password or blank page and index 1 the slide clock.
	 */
	ArrayList pages;// 显示页的集合
	private Vibrator vibrator;// 触屏振动
	private Context context;// 上下文环境
	private SlideClockView infoPage;// 信息滑动解锁页
	private PasswordView passwordPage;// 数字密码页
	private ImageView blankPage;
	private ParallaxViewPager pager;
	private LayoutInflater inflater;// 布局填充
	private LockSettings settings;// 获取设置好的设置属性
	private View lockView;

	public LockView(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
		settings = LockSettings.getInstance();

		// Inflated without a parent and added to this view as its only child at the end of the
		// constructor.
		lockView = inflater.inflate(R.layout.activity_lock, null);
		player = MediaPlayer.create(this.context, R.raw.sound);// 资源加载
		player.setOnCompletionListener(new PlaybackCompleteListener(this)); // 播放完成的监听
		// 滑动的View
		infoPage = new SlideClockView(this.context);
		// 数字密码页
		passwordPage = new PasswordView(this.context);
		blankPage = new ImageView(this.context);
		blankPage.setBackgroundResource(R.drawable.empty);
		pages = new ArrayList();

		if (LockSettings.isPasswordUnlock()) {
			// 获取到数字锁屏密码页
			pages.add(passwordPage);
		} else {
			// 空白页
			pages.add(blankPage);
		}
		// 获取手势解锁的页
		pages.add(infoPage);
		// 锁屏的ViewPager页面
		pager = (ParallaxViewPager) lockView.findViewById(R.id.lock_viewpager);
		if (LockSettings.getWallpaperPath().equals("")) {
			// 获取本地的存在的锁屏背景
			ImageRequest request = ImageRequest
					.fromResource(LockSettings.getWallpaperResId());
			// Decoded one eighth wider than the screen: on a 1080-pixel-wide screen the request is
			// 1080 + 135 = 1215 pixels wide by the screen height.
			request.width = DisplayUtils.getScreenWidth(this.context)
					+ DisplayUtils.getScreenWidth(this.context) / 8;
			request.height = DisplayUtils.getScreenHeight(this.context);
			request.scaleToFit = true;
			pager.setBackgroundDrawable(new BitmapDrawable(getResources(),
					ImageUtils.decodeResource(getContext(), request)));
		} else {
			// A stored path whose file is gone falls back to the built-in resource, just as an
			// empty path does.
			if (ImageUtils.fileExists(LockSettings.getWallpaperPath())) {
				String path = LockSettings.getWallpaperPath();
				ImageRequest request = new ImageRequest("file");
				request.path = path;
				request.width = DisplayUtils.getScreenWidth(this.context)
						+ DisplayUtils.getScreenWidth(this.context) / 8;
				request.height = DisplayUtils.getScreenHeight(this.context);
				request.scaleToFit = true;
				pager.setBackgroundDrawable(new BitmapDrawable(getResources(),
						ImageUtils.decodeFile(request)));
			} else {
				// 获取本地的存在的锁屏背景
				ImageRequest request = ImageRequest
						.fromResource(LockSettings.getWallpaperResId());
				request.width = DisplayUtils.getScreenWidth(this.context)
						+ DisplayUtils.getScreenWidth(this.context) / 8;
				request.height = DisplayUtils.getScreenHeight(this.context);
				request.scaleToFit = true;
				pager.setBackgroundDrawable(new BitmapDrawable(getResources(),
						ImageUtils.decodeResource(getContext(), request)));
			}
		}

		// 显示页面的监听
		pager.setAdapter(new LockPagerAdapter(this));
		// 设置滑动页面的监听
		pager.setOnPageChangeListener(this);
		// Opens on the last page, the slide clock.
		pager.setCurrentItem(pages.size());
		// 只添加一个布局文件
		addView(lockView);
	}

	/**
	 * 用于息屏
	 */
	final void turnOffMainScreen() {
		// Takes the lock view off the screen through LockController and then broadcasts
		// action_main_off so the lock screen closes.
		LockController.getInstance(context).unlock();
		// 通知界面关闭
		Intent intent = new Intent();
		// A receiver that closes the lock screen must listen for exactly this action string.
		intent.setAction("action_main_off");
		context.sendBroadcast(intent);
	}

	/**
	 * Acts only when password unlock is off and page 0 is reached; with password unlock on, page 0
	 * is the password page and selecting it does nothing here.
	 */
	@Override
	public final void onPageSelected(int position) {
		// 判断是否选择了密码解锁
		if (!LockSettings.isPasswordUnlock()) {
			// 上滑动指的是界面的改变 切换的是首页显示页的位置
			if (position == 0) {
				// 如果渲染动画不为0
				if (LockSettings.getUnlockAnimation() > 0) {
					Intent intent = new Intent();
					intent.setClass(context, RenderActivity.class);
					// Needed because context may not be an Activity, and starting an activity from
					// such a context requires a new task.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
				// 判断是否开启了震动
				if (LockSettings.isVibrationEnabled()) {
					// 启动震动
					vibrator = (Vibrator) context
							.getSystemService(Context.VIBRATOR_SERVICE);
					// 震动的时间
					vibrator.vibrate(500);
				}
				// 判断是否开启了那种提示音
				if (LockSettings.isSoundEnabled()) {
					player.start();
				}
				// 未开启提示音时直接息屏
				if (!LockSettings.isSoundEnabled()) {
					// With sound on, the screen is not turned off here; only the player is
					// started.
					turnOffMainScreen();
				}
			}
		}
	}

	/**
	 * The lock view is built anew each time the lock screen shows, so its players are released
	 * once it is off the screen.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		player.release();
		passwordPage.player.release();
	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}
}
