/*
 * Draws a horizontal bar across the middle third of its height: a translucent white track over the
 * full width, with opaque white covering the first progress fraction.
 */
package com.example.lockscreen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The slide page's track: the part from the left up to progress (0..1) is drawn filled.
 */
public final class ColorTrackView extends View {
	private Paint trackPaint;
	private Paint fillPaint;
	private float progress;

	public ColorTrackView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Must run before the first draw, since both paints are null until then.
	 */
	public void init() {
		trackPaint = new Paint();
		trackPaint.setColor(0x66FFFFFF);
		fillPaint = new Paint();
		fillPaint.setColor(0xFFFFFFFF);
	}

	public void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// For a 90 px tall view the bar spans y 30 to 60; at progress 0.5 on a 200 px width the
		// fill covers x 0 to 100.
		float top = getHeight() / 3F;
		float bottom = getHeight() - top;
		canvas.drawRect(0, top, getWidth(), bottom, trackPaint);
		canvas.drawRect(0, top, getWidth() * progress, bottom, fillPaint);
	}
}
