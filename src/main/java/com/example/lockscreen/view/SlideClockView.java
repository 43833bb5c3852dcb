/*
 * Shows the clock page of the lock screen. The constructor inflates the layout, sizes its parts
 * from the screen, writes the date and weekday once, and draws the time as four digit images
 * through updateTime. While the view is attached, a looping animator drives the ColorTrackView
 * progress from 0 to 1 every second, and a receiver built from this view listens for
 * "action_time_receiver". Detaching ends the animator and unregisters the receiver, so each attach
 * is paired with a detach.
 */
package com.example.lockscreen.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btslockscreen.btskpopimg.R;
import com.example.lockscreen.core.DisplayUtils;
import com.example.lockscreen.core.LockSettings;
import com.example.lockscreen.core.LockUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class SlideClockView extends LinearLayout {
	/**
	 * Stays null until the first attach and is then reused; package-private so other classes in
	 * the package can reach it.
	 */
	ObjectAnimator progressAnimator;
	/**
	 * One receiver instance per view, so the object unregistered on detach is the same one
	 * registered on attach.
	 */
	private final android.content.BroadcastReceiver timeReceiver = new TimeReceiver(this);
	private TextView ampmText;
	private ColorTrackView colorTrack;
	private View rootView;
	private TextView weekText;
	private TextView monthText;
	private ImageView digitOne;
	private ImageView digitTwo;
	private ImageView digitThree;
	private ImageView digitFour;
	private Context context;
	private LayoutInflater inflater;

	public SlideClockView(Context context2) {
		super(context2);
		context = context2;
		inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.fragment_slide, null);
		// The top block takes a quarter of the screen height.
		int topLayoutHeight = DisplayUtils.getScreenHeight(context) / 4;
		int halfWidth = DisplayUtils.getScreenWidth(context) / 2;
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, topLayoutHeight);
		params.topMargin = DisplayUtils.dipToPx(context, 5F);
		rootView.findViewById(R.id.top_layout).setLayoutParams(params);
		LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dipToPx(context, 60F));
		// Places the bottom bar below the top block. For example, on an 800-pixel screen where
		// 115dp is 115 pixels, the top block is 200 tall and the margin is 800 - 200 - 115 = 485.
		params1.topMargin = DisplayUtils.getScreenHeight(context) - topLayoutHeight - DisplayUtils.dipToPx(context, 115F);
		rootView.findViewById(R.id.bottom_layout).setLayoutParams(params1);
		LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The final 150 is in raw pixels while 35 is in dp, so this offset shifts differently on
		// different screen densities.
		params2.leftMargin = halfWidth - DisplayUtils.dipToPx(context, 35F) - 150;
		rootView.findViewById(R.id.fragment_demarc).setLayoutParams(params2);
		monthText = (TextView) rootView.findViewById(R.id.fragment_slide_month);
		weekText = (TextView) rootView.findViewById(R.id.fragment_slide_week);
		ampmText = (TextView) rootView.findViewById(R.id.fragment_demarc);
		digitOne = (ImageView) rootView.findViewById(R.id.fragment_time_num1);
		digitTwo = (ImageView) rootView.findViewById(R.id.fragment_time_num2);
		digitThree = (ImageView) rootView.findViewById(R.id.fragment_time_num3);
		digitFour = (ImageView) rootView.findViewById(R.id.fragment_time_num4);
		colorTrack = (ColorTrackView) rootView.findViewById(R.id.colorTrackView);
		colorTrack.init();
		String weekString = "Monday";
		// DAY_OF_WEEK gives 1 for Sunday. Subtracting one gives 0..6, so the
		// "Monday" default is never kept. The weekday and date are set only here, not in
		// updateTime.
		int weekDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		Date date = new Date();
		String format = context.getString(R.string.date_format);
		// The date uses the pattern from the date_format string resource in the default locale,
		// while the weekday names below are fixed English strings.
		monthText.setText((new SimpleDateFormat(format)).format(date));
		switch (weekDay) {
		case 0:
			weekString = "Sunday";
			break;

		case 1:
			weekString = "Monday";
			break;

		case 2:
			weekString = "Tuesday";
			break;

		case 3:
			weekString = "Wednesday";
			break;

		case 4:
			weekString = "Thursday";
			break;

		case 5:
			weekString = "Friday";
			break;

		case 6:
			weekString = "Saturday";
			break;
		}
		weekText.setText(weekString);
		updateTime();
		addView(rootView);
	}

	/**
	 * Draws the hour tens and ones and the minute tens and ones, left to right. For example, 09:05
	 * in 24-hour mode gives images 0, 9, 0, 5.
	 */
	final void updateTime() {
		int hourTens;
		int hourOnes;
		int minuteTens;
		int minuteOnes;
		LockSettings.getInstance();
		// In 24-hour mode the digits come straight from the Time fields and the AM/PM label is
		// hidden without freeing its space.
		if (LockSettings.isTimeFormatEnabled()) {
			ampmText.setVisibility(View.INVISIBLE);
			Time t = new Time();
			t.setToNow();
			hourTens = t.hour / 10;
			hourOnes = t.hour % 10;
			minuteTens = t.minute / 10;
			minuteOnes = t.minute % 10;
		} else {
			ampmText.setVisibility(View.VISIBLE);
			// Compares the time text with the dividing_point resource as strings, so the choice
			// depends on character order, not on numbers.
			if (LockUtils.getCurrentTime().compareTo(context.getString(R.string.dividing_point)) > 0) {
				ampmText.setText(context.getString(R.string.forenoon));
			} else {
				ampmText.setText(context.getString(R.string.afternoon));
			}
			// Reads positions 0, 1, 3 and 4, so getCurrentTime must return an "hh:mm"-shaped
			// string with the separator at index 2; "07:45" gives 0, 7, 4, 5. A non-digit in those
			// positions makes parseInt throw.
			hourTens = Integer.parseInt(LockUtils.getCurrentTime().substring(0, 1));
			hourOnes = Integer.parseInt(LockUtils.getCurrentTime().substring(1, 2));
			minuteTens = Integer.parseInt(LockUtils.getCurrentTime().substring(3, 4));
			minuteOnes = Integer.parseInt(LockUtils.getCurrentTime().substring(4, 5));
		}
		digitOne.setImageResource(LockUtils.getDigitImage(hourTens));
		digitTwo.setImageResource(LockUtils.getDigitImage(hourOnes));
		digitThree.setImageResource(LockUtils.getDigitImage(minuteTens));
		digitFour.setImageResource(LockUtils.getDigitImage(minuteOnes));
	}

	@Override
	protected final void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The animator is created once and reused across attaches. An infinite repeat count makes
		// it loop until ended.
		if (progressAnimator == null) {
			// ObjectAnimator sets "progress" through ColorTrackView's setProgress(float) method,
			// so that setter must exist.
			progressAnimator = ObjectAnimator.ofFloat(colorTrack, "progress", new float[] { 0.0F, 1.0F }).setDuration(1000L);
			progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
		}
		// start runs the progress from 0 again on every attach.
		progressAnimator.start();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action_time_receiver");
		context.registerReceiver(timeReceiver, intentFilter);
	}

	@Override
	protected final void onDetachedFromWindow() {
		if (progressAnimator != null) {
			// end stops the infinite loop, so the animator does not keep running while the view is
			// off screen.
			progressAnimator.end();
		}
		// Matches the registration in onAttachedToWindow; unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		context.unregisterReceiver(timeReceiver);
		super.onDetachedFromWindow();
	}
}
