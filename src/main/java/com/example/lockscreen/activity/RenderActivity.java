/*
 * Full-screen activity that shows the lock wallpaper and plays the unlock animation chosen in
 * settings on it. onCreate first loads the image, either a built-in resource or a file decoded
 * down toward screen size. It then picks one of eleven animations by number and attaches an
 * AnimationEndListener to the object held in the animator field.
 */
package com.example.lockscreen.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.btslockscreen.btskpopimg.R;
import com.example.lockscreen.core.DisplayUtils;
import com.example.lockscreen.core.ImageUtils;
import com.example.lockscreen.core.LockSettings;

public class RenderActivity extends Activity {

	/**
	 * Animation number read from settings; only 1 to 11 select an animation.
	 */
	private int animationType;
	private ObjectAnimator animator;
	private ImageView imageView;
	private LockSettings settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_render);
		settings = LockSettings.getInstance();
		animationType = LockSettings.getUnlockAnimation();
		// Preset so that addListener at the end has an object to call even when animationType
		// matches no case, such as 0.
		animator = new ObjectAnimator();
		imageView = (ImageView) findViewById(R.id.render_imageView);
		// An empty path selects the built-in wallpaper resource; a path whose file no longer
		// exists falls back to the same resource below.
		if (LockSettings.getWallpaperPath().equals("")) {
			imageView.setImageResource(LockSettings.getWallpaperResId());
		} else {
			if (ImageUtils.fileExists(LockSettings.getWallpaperPath())) {
				String path = LockSettings.getWallpaperPath();
				int screenWidth = DisplayUtils.getScreenWidth(this);
				int screenHeight = DisplayUtils.getScreenHeight(this);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inDither = false;
				// RGB_565 stores two bytes per pixel, half of what the default ARGB_8888 uses.
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				// 先只读取图片尺寸
				options.inJustDecodeBounds = true;
				// With inJustDecodeBounds set, this pass returns no bitmap and only fills outWidth
				// and outHeight.
				BitmapFactory.decodeFile(path, options);
				int outHeight = options.outHeight;
				int outWidth = options.outWidth;
				// 按屏幕尺寸计算采样率
				int sampleSize;
				if (outHeight <= screenHeight && outWidth <= screenWidth) {
					sampleSize = 1;
				} else {
					// Both ratios are rounded and the smaller one is kept. A 3000x2000 image on a
					// 1080x1920 screen gives a width ratio of round(2.78)=3 and a height ratio of
					// round(1.04)=1, so sampleSize is 1. A ratio under 0.5 rounds to 0, which
					// BitmapFactory treats like 1.
					int heightRatio = Math.round((float) outHeight / screenHeight);
					sampleSize = Math.round((float) outWidth / screenWidth);
					int minRatio = heightRatio < sampleSize ? heightRatio : sampleSize;
					if (heightRatio != sampleSize) {
						sampleSize = minRatio;
					}
				}
				// The second pass decodes the pixels, with width and height divided by sampleSize.
				options.inJustDecodeBounds = false;
				options.inSampleSize = sampleSize;
				imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));

			} else {
				imageView.setImageResource(LockSettings.getWallpaperResId());
			}
		}
		switch (animationType) {
		// The 25 keyframes step between 0 and ±10 px, giving six full shakes in 500 ms.
		case 1:
			// 上下抖动
			animator = ObjectAnimator.ofFloat(imageView, "translationY",
					new float[] { 0.0F, -10.0F, 0.0F, 10.0F, 0.0F, -10.0F,
							0.0F, 10.0F, 0.0F, -10.0F, 0.0F, 10.0F, 0.0F,
							-10.0F, 0.0F, 10.0F, 0.0F, -10.0F, 0.0F, 10.0F,
							0.0F, -10.0F, 0.0F, 10.0F, 0.0F });
			animator.setDuration(500);
			animator.start();
			break;

		case 2:
			// 淡出
			animator = ObjectAnimator.ofFloat(imageView, "alpha", new float[] {
					1.0f, 0.0f });
			animator.setDuration(2000);
			animator.start();
			break;
		case 3:
			// 同时在X和Y方向放大到1.5倍
			ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageView,
					"scaleX", new float[] { 1, 1.5f });
			animator = ObjectAnimator.ofFloat(imageView, "scaleY", new float[] {
					1, 1.5f });

			// The set's setDuration overrides both children, so scaleX and scaleY run side by side
			// for 2000 ms; cases 4 and 5 build their sets the same way.
			AnimatorSet animatorSetBig = new AnimatorSet();
			// with:两个动画同时进行，after：一个完了以后另外一个
			animatorSetBig.play(animator2).with(animator);
			animatorSetBig.setDuration(2000);
			animatorSetBig.start();
			break;
		case 4:
			// 同时在X和Y方向缩小到0.5倍
			ObjectAnimator animator3 = ObjectAnimator.ofFloat(imageView,
					"scaleX", new float[] { 1, 0.5f });
			animator = ObjectAnimator.ofFloat(imageView, "scaleY", new float[] {
					1, 0.5f });

			AnimatorSet animatorSetSmall = new AnimatorSet();
			// with:两个动画同时进行，after：一个完了以后另外一个
			animatorSetSmall.play(animator3).with(animator);
			animatorSetSmall.setDuration(2000);
			animatorSetSmall.start();
			break;
		case 5:
			// 同时左右和上下抖动
			ObjectAnimator animator4 = ObjectAnimator.ofFloat(imageView,
					"translationX", new float[] { 0.0F, -10.0F, 0.0F, 10.0F,
							0.0F, -10.0F, 0.0F, 10.0F, 0.0F, -10.0F, 0.0F,
							10.0F, 0.0F, -10.0F, 0.0F, 10.0F, 0.0F, -10.0F,
							0.0F, 10.0F, 0.0F, -10.0F, 0.0F, 10.0F, 0.0F });
			animator = ObjectAnimator.ofFloat(imageView,
					"translationY", new float[] { 0.0F, -10.0F, 0.0F, 10.0F,
							0.0F, -10.0F, 0.0F, 10.0F, 0.0F, -10.0F, 0.0F,
							10.0F, 0.0F, -10.0F, 0.0F, 10.0F, 0.0F, -10.0F,
							0.0F, 10.0F, 0.0F, -10.0F, 0.0F, 10.0F, 0.0F });

			AnimatorSet animatorset2 = new AnimatorSet();
			// with:两个动画同时进行，after：一个完了以后另外一个
			animatorset2.play(animator4).with(animator);
			// 抖动动画的时长
			animatorset2.setDuration(500);
			animatorset2.start();
			break;
		case 6:
			// 向右移出一个屏幕宽度
			animator = ObjectAnimator.ofFloat(imageView, "translationX",
					new float[] { 0, DisplayUtils.getScreenWidth(this) });
			// 移动距离的时长
			animator.setDuration(2000);
			animator.start();
			break;
		case 7:
			// 向左移出一个屏幕宽度
			animator = ObjectAnimator.ofFloat(imageView, "translationX",
					new float[] { 0, -DisplayUtils.getScreenWidth(this) });
			// 移动距离的时长
			animator.setDuration(2000);
			animator.start();
			break;
		// Cases 8 and 9 slide the image one screen height down and up; a positive translationY
		// moves it down.
		case 8:
			animator = ObjectAnimator.ofFloat(imageView, "translationY",
					new float[] { 0, DisplayUtils.getScreenHeight(this) });
			animator.setDuration(2000);
			animator.start();
			break;
		case 9:

			animator = ObjectAnimator.ofFloat(imageView, "translationY",
					new float[] { 0, -DisplayUtils.getScreenHeight(this) });
			animator.setDuration(2000);
			animator.start();
			break;
		// Cases 10 and 11 turn the image one full revolution in 1000 ms, clockwise for positive
		// degrees.
		case 10:
			animator = ObjectAnimator.ofFloat(imageView, "rotation",
					new float[] { 0, 360 });
			animator.setDuration(1000);
			animator.start();
			break;
		case 11:
			animator = ObjectAnimator.ofFloat(imageView, "rotation",
					new float[] { 0, -360 });
			animator.setDuration(1000);
			animator.start();
			break;
		}
		// The listener is added after start and still receives the end. In cases 3 to 5 it sits on
		// the scaleY or translationY child, which shares the set's duration and ends together with
		// its sibling.
		animator.addListener(new AnimationEndListener(this));

	}
}
