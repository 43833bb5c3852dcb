/*
 * Builds a four-digit PIN lock view. The constructor inflates the layout and sizes its panels from
 * the screen height. It also wires the ten digit keys to onClick, the cancel key to
 * DeleteDigitListener and the emergency text to EmergencyCallListener. Digits collect in
 * enteredDigits, a list shared with those listeners and ResetHintListener, and each press fills
 * the matching point image. At four digits the entry is checked: a match may start RenderActivity,
 * vibrate and play a sound, and a miss shakes the points until ResetHintListener clears them.
 */
package com.example.lockscreen.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btslockscreen.btskpopimg.R;
import com.example.lockscreen.activity.RenderActivity;
import com.example.lockscreen.core.DisplayUtils;
import com.example.lockscreen.core.LockController;
import com.example.lockscreen.core.LockSettings;
import com.example.lockscreen.core.LockUtils;

import java.util.ArrayList;
import java.util.List;

public final class PasswordView extends LinearLayout implements View.OnClickListener {
	Context context;
	TextView hintText;
	ImageView pointOne;
	ImageView pointTwo;
	ImageView pointThree;
	ImageView pointFour;
	/**
	 * Raw list of one-character digit strings, holding at most four. It is package-private so
	 * DeleteDigitListener and ResetHintListener can change it in place.
	 */
	List enteredDigits;
	private TextView emergencyCall;
	private LayoutInflater inflater;
	private View rootView;
	private LinearLayout pointLayout;
	/**
	 * Created once here with a SoundCompleteListener and started again on every correct entry
	 * while sound is enabled.
	 */
	MediaPlayer player;
	private LockSettings settings;
	private Vibrator vibrator;

	public PasswordView(Context context2) {
		super(context2);
		context = context2;
		enteredDigits = new ArrayList();
		inflater = LayoutInflater.from(context);
		settings = LockSettings.getInstance();
		rootView = inflater.inflate(R.layout.fragment_password, null);
		int screenHeight = DisplayUtils.getScreenHeight(context);
		// The key panel is half the screen height, but never less than 310dp.
		int buttonHeight = DisplayUtils.getScreenHeight(context) / 2;
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = DisplayUtils.dipToPx(context, 35F);
		rootView.findViewById(R.id.password_top_layout).setLayoutParams(params);
		if (buttonHeight < DisplayUtils.dipToPx(context, 310F)) {
			buttonHeight = DisplayUtils.dipToPx(context, 310F);
		}
		LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, buttonHeight);
		// Treating dipToPx as a plain dp-to-pixel conversion, take a 600dp screen: half is 300dp,
		// below 310dp, so the panel is 310dp tall with a top margin of 600 - 502 = 98dp. On an
		// 800dp screen the panel is 400dp tall with a margin of 400 - 195 = 205dp.
		if (screenHeight / 2 < DisplayUtils.dipToPx(context, 310F)) {
			params1.topMargin = screenHeight - DisplayUtils.dipToPx(context, 502F);
		} else if (buttonHeight - DisplayUtils.dipToPx(context, 175F) < 10) {
			params1.topMargin = DisplayUtils.dipToPx(context, 10F);
		}else{
			params1.topMargin = buttonHeight - DisplayUtils.dipToPx(context, 195F);
		}
		params1.leftMargin = DisplayUtils.dipToPx(context, 30F);
		params1.rightMargin = DisplayUtils.dipToPx(context, 30F);
		rootView.findViewById(R.id.key_panel_layout).setLayoutParams(params1);
		LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dipToPx(context, 70F));
		params2.topMargin = DisplayUtils.dipToPx(context, 5F);
		rootView.findViewById(R.id.password_bottom_layout).setLayoutParams(params2);
		player = MediaPlayer.create(context, R.raw.sound);
		player.setOnCompletionListener(new SoundCompleteListener(this));
		pointLayout = (LinearLayout) rootView.findViewById(R.id.point_layout);
		emergencyCall = (TextView) rootView.findViewById(R.id.password_emergency_call);
		hintText = (TextView) rootView.findViewById(R.id.hint_text);
		pointOne = (ImageView) rootView.findViewById(R.id.etPwdOne_setLockPwd);
		pointTwo = (ImageView) rootView.findViewById(R.id.etPwdTwo_setLockPwd);
		pointThree = (ImageView) rootView.findViewById(R.id.etPwdThree_setLockPwd);
		pointFour = (ImageView) rootView.findViewById(R.id.etPwdFour_setLockPwd);
		rootView.findViewById(R.id.password_number_one).setOnClickListener(this);
		rootView.findViewById(R.id.password_number_two).setOnClickListener(this);
		rootView.findViewById(R.id.password_number_three).setOnClickListener(this);
		rootView.findViewById(R.id.password_number_four).setOnClickListener(this);
		rootView.findViewById(R.id.password_number_five).setOnClickListener(this);
		rootView.findViewById(R.id.password_number_six).setOnClickListener(this);
		rootView.findViewById(R.id.password_number_seven).setOnClickListener(this);
		rootView.findViewById(R.id.password_number_eight).setOnClickListener(this);
		rootView.findViewById(R.id.password_number_nine).setOnClickListener(this);
		rootView.findViewById(R.id.password_number_zero).setOnClickListener(this);
		emergencyCall.setOnClickListener(new EmergencyCallListener(this));
		rootView.findViewById(R.id.password_cancel).setOnClickListener(new DeleteDigitListener(this));
		addView(rootView);
	}

	/**
	 * Calls unlock on LockController and then broadcasts "action_main_off".
	 */
	final void unlock() {
		LockController.getInstance(context).unlock();
		Intent intent = new Intent();
		intent.setAction("action_main_off");
		context.sendBroadcast(intent);
	}

	@Override
	public final void onClick(View view) {
		// Once four digits are in, further digit presses do nothing until a delete or the reset
		// after a miss shortens the list.
		if (enteredDigits.size() < 4) {
			switch (view.getId()) {
			case R.id.password_number_one:
				enteredDigits.add("1");
				break;

			case R.id.password_number_two:
				enteredDigits.add("2");
				break;

			case R.id.password_number_three:
				enteredDigits.add("3");
				break;

			case R.id.password_number_four:
				enteredDigits.add("4");
				break;

			case R.id.password_number_five:
				enteredDigits.add("5");
				break;

			case R.id.password_number_six:
				enteredDigits.add("6");
				break;

			case R.id.password_number_seven:
				enteredDigits.add("7");
				break;

			case R.id.password_number_eight:
				enteredDigits.add("8");
				break;

			case R.id.password_number_nine:
				enteredDigits.add("9");
				break;

			case R.id.password_number_zero:
				enteredDigits.add("0");
				break;
			}
			// Each press adds exactly one digit, so only the point for the new count changes; the
			// third press fills pointThree.
			if (enteredDigits.size() == 1) {
				pointOne.setImageResource(R.drawable.white_point);
			}
			if (enteredDigits.size() == 2) {
				pointTwo.setImageResource(R.drawable.white_point);
			}
			if (enteredDigits.size() == 3) {
				pointThree.setImageResource(R.drawable.white_point);
			}
			if (enteredDigits.size() == 4) {
				pointFour.setImageResource(R.drawable.white_point);
				String passwordString = LockUtils.join(enteredDigits);
				LockSettings.getInstance();
				// The four digits, joined by LockUtils.join, must equal the stored unlock password
				// exactly as strings.
				if (passwordString.equals(LockSettings.getUnlockPassword())) {
					// A positive animation setting starts RenderActivity in addition to the unlock
					// steps below, not instead of them.
					if (LockSettings.getUnlockAnimation() > 0) {
						Intent intent = new Intent();
						intent.setClass(context, RenderActivity.class);
						// FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
					if (LockSettings.isVibrationEnabled()) {
						vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(500L);
					}
					// When sound is on, this method does not call unlock. Only the completion
					// listener set on player in the constructor can follow up after playback.
					if (LockSettings.isSoundEnabled()) {
						player.start();
					}
					if (!LockSettings.isSoundEnabled()) {
						unlock();
					}
				} else {
					// On a wrong entry the digits and points are left as they are here;
					// ResetHintListener clears them when the shake animation ends.
					emergencyCall.setVisibility(View.VISIBLE);
					hintText.setText(context.getString(R.string.try_again));
					// The 25 keyframes swing the point row 20 pixels left and right in six full
					// cycles before settling back at 0.
					ObjectAnimator animatorX = ObjectAnimator.ofFloat(pointLayout, "translationX",
							new float[] { 0.0F, -20F, 0.0F, 20F, 0.0F, -20F, 0.0F, 20F, 0.0F, -20F, 0.0F, 20F, 0.0F, -20F, 0.0F, 20F, 0.0F, -20F, 0.0F, 20F, 0.0F, -20F, 0.0F, 20F, 0.0F });
					animatorX.setDuration(500L);
					animatorX.start();
					// The listener is attached right after start, but it still receives the end
					// event, which fires on a later frame once the 500 ms shake finishes.
					animatorX.addListener(new ResetHintListener(this));
				}
			}
		}
	}
}
