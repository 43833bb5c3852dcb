/*
 * Builds one padded thumbnail per entry of the fixed wallpaper list, each 54 by 96 dp with a 4 dp
 * frame, and handles their taps itself. A tap frames that thumbnail and reports its index to the
 * page change listener with clicked set to true.
 */
package com.example.lockscreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.btslockscreen.btskpopimg.R;
import com.example.lockscreen.core.DisplayUtils;

/**
 * The strip of wallpaper thumbnails; the selected one is framed, and a tap selects one.
 */
public final class ImageViewGroup extends LinearLayout implements View.OnClickListener {
	private static final int[] WALLPAPERS = { R.drawable.a, R.drawable.b, R.drawable.c,
			R.drawable.d, R.drawable.e, R.drawable.f, R.drawable.g, R.drawable.h,
			R.drawable.i, R.drawable.j, R.drawable.k, R.drawable.l };
	/**
	 * Has to be set before the first tap, since onClick calls it directly.
	 */
	private PageChangeListener listener;

	public ImageViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		int frame = DisplayUtils.dipToPx(context, 4F);
		for (int id : WALLPAPERS) {
			ImageView thumbnail = new ImageView(context);
			thumbnail.setImageResource(id);
			thumbnail.setPadding(frame, frame, frame, frame);
			thumbnail.setOnClickListener(this);
			addView(thumbnail, new LayoutParams(DisplayUtils.dipToPx(context, 54F),
					DisplayUtils.dipToPx(context, 96F)));
		}
	}

	public void setPageChangeListener(PageChangeListener listener) {
		this.listener = listener;
	}

	public void setSelection(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			// The padding leaves a band of background around each image, so colouring the
			// background draws the frame, and 0 clears it. A position that matches no child, such
			// as -1, clears every frame.
			getChildAt(i).setBackgroundColor(i == position ? 0xFFFFC107 : 0);
		}
	}

	@Override
	public void onClick(View view) {
		// Children were added in WALLPAPERS order, so the index is the wallpaper's position in
		// that list.
		int position = indexOfChild(view);
		setSelection(position);
		listener.selectPage(true, position);
	}
}
