/*
 * Drives the lock screen end to end under Robolectric. The settings screen's preview button starts
 * HideActivity, and the tests then swipe its lock view, type into it or send it ticks. They check
 * window attachment, started intents, vibration, hint text and digit images. Unlocks wait for
 * AppCase's 200 ms sound, so tests advance the main looper past that before expecting the view to
 * be gone.
 */
package com.example.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.btslockscreen.btskpopimg.R;
import com.example.lockscreen.activity.HideActivity;
import com.example.lockscreen.activity.MainActivity;
import com.example.lockscreen.activity.RenderActivity;
import com.example.lockscreen.core.LockUtils;
import com.example.lockscreen.service.LockService;
import com.example.lockscreen.view.LockView;
import com.example.lockscreen.view.ParallaxViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Each test starts from fresh singletons, so settings changed here affect only that test.
 */
public class LockScreenTest extends AppCase {

   /**
    * Both are set by showPreview and stay null until it runs.
    */
   private HideActivity preview;
   private LockView lock;

   /**
    * Opens MainActivity, taps preview and builds the activity it started, which must be
    * HideActivity. The lock view is then read from HideActivity's private field. Idling lets
    * posted work run, and one more recorded start is discarded so later nextStarted calls see only
    * what the test itself triggers.
    */
   private void showPreview() {
      ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
      main.get().findViewById(R.id.main_preview).performClick();
      Intent intent = this.nextStarted();
      assertEquals(HideActivity.class.getName(), intent.getComponent().getClassName());
      this.preview = Robolectric.buildActivity(HideActivity.class, intent).setup().get();
      // The joined name must match HideActivity's field exactly.
      this.lock = ReflectionHelpers.getField(this.preview, "lock" + "View");
      ShadowLooper.idleMainLooper();
      this.nextStarted();
   }

   private ParallaxViewPager pager() {
      return (ParallaxViewPager)this.lock.findViewById(R.id.lock_viewpager);
   }

   /**
    * Clicks each view id in turn, like keys tapped one after another.
    */
   private void press(int... keys) {
      for(int key : keys) {
         this.lock.findViewById(key).performClick();
      }
   }

   @Test
   public void previewSlidesToUnlockWithAnimationVibrationAndSound() {
      // With an animation chosen, the slide unlock starts RenderActivity.
      this.settings.setUnlockAnimation(2);
      this.showPreview();
      assertTrue(this.lock.isAttachedToWindow());
      // The preview opens on the slide clock, page 1.
      assertEquals(1, this.pager().getCurrentItem());

      this.pager().setCurrentItem(0);
      assertEquals(RenderActivity.class.getName(), this.nextStarted().getComponent().getClassName());
      Vibrator vibrator = (Vibrator)this.app.getSystemService(Context.VIBRATOR_SERVICE);
      // The unlock vibrates for 500 ms.
      assertEquals(500, shadowOf(vibrator).getMilliseconds());
      // The view stays on while the 200 ms sound plays.
      assertTrue(this.lock.isAttachedToWindow());

      // 300 ms passes the clip's end, so the completion listener takes the view off and the
      // preview finishes.
      ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
      assertFalse(this.lock.isAttachedToWindow());
      assertTrue(this.preview.isFinishing());
   }

   @Test
   public void slideWithoutSoundUnlocksAtOnceAndStartsNothingWithoutAnimation() {
      // Without sound there is no completion to wait for, so one idle unlocks.
      this.settings.setSoundEnabled(false);
      this.showPreview();
      this.pager().setCurrentItem(0);
      ShadowLooper.idleMainLooper();
      // With the animation setting left as it is, no RenderActivity is started.
      assertNull(this.nextStarted());
      assertFalse(this.lock.isAttachedToWindow());
      assertTrue(this.preview.isFinishing());
   }

   @Test
   public void screenOffBringsUpTheLockScreenOnlyWhenEnabled() {
      // Creating the service registers its receiver for screen off and the minute tick.
      Robolectric.buildService(LockService.class).create();
      this.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
      ShadowLooper.idleMainLooper();
      Intent lock = this.nextStarted();
      assertEquals(HideActivity.class.getName(), lock.getComponent().getClassName());
      // Started from outside an activity, the lock needs NEW_TASK.
      assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

      // The first broadcast showed the lock is on by default; turned off, screen off starts
      // nothing.
      this.settings.setLockEnabled(false);
      this.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
      ShadowLooper.idleMainLooper();
      assertNull(this.nextStarted());
   }

   @Test
   public void pinPadUnlocksWithTheSavedPasswordOnceTheSoundEnds() {
      this.settings.setPasswordUnlock(true);
      this.settings.setUnlockPassword("1234");
      this.showPreview();
      // With PIN unlock on, page 0 is the PIN pad, so reaching it does not unlock.
      this.pager().setCurrentItem(0);
      ShadowLooper.idleMainLooper();
      assertTrue(this.lock.isAttachedToWindow());

      // The four digits match the saved password.
      this.press(R.id.password_number_one, R.id.password_number_two, R.id.password_number_three,
            R.id.password_number_four);
      ShadowLooper.idleMainLooper();
      // The unlock waits for the sound, so the view is still attached here.
      assertTrue(this.lock.isAttachedToWindow());
      ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
      assertFalse(this.lock.isAttachedToWindow());
      assertTrue(this.preview.isFinishing());
   }

   @Test
   public void pinPadWrongDigitsShakeThenClear() {
      this.settings.setPasswordUnlock(true);
      this.settings.setUnlockPassword("1234");
      this.showPreview();
      TextView hint = (TextView)this.lock.findViewById(R.id.hint_text);
      View emergency = this.lock.findViewById(R.id.password_emergency_call);
      ImageView first = (ImageView)this.lock.findViewById(R.id.etPwdOne_setLockPwd);
      ImageView second = (ImageView)this.lock.findViewById(R.id.etPwdTwo_setLockPwd);

      // Cancel removes the last digit, leaving one filled dot and the second dot hollow again.
      this.press(R.id.password_number_one, R.id.password_number_two, R.id.password_cancel);
      assertEquals(R.drawable.white_point, imageOf(first));
      assertEquals(R.drawable.hollow_point, imageOf(second));

      // These make the entry 1999, which is four digits that do not match 1234.
      this.press(R.id.password_number_nine, R.id.password_number_nine, R.id.password_number_nine);
      // A wrong PIN shows the retry hint and the emergency button but keeps the lock on.
      assertEquals(this.app.getString(R.string.try_again), hint.getText().toString());
      assertEquals(View.VISIBLE, emergency.getVisibility());
      assertTrue(this.lock.isAttachedToWindow());

      // After 600 ms the pad resets: the hint asks for a password again and the first dot is
      // hollow.
      ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
      assertEquals(this.app.getString(R.string.enter_a_password), hint.getText().toString());
      assertEquals(R.drawable.hollow_point, imageOf(first));

      emergency.performClick();
      assertEquals(Intent.ACTION_DIAL, this.nextStarted().getAction());
   }

   @Test
   public void clockShowsDateAndTimeAndRedrawsOnTheMinuteTick() {
      // The host's clock, which the 24-hour clock reads, is set to 21:37; the 12-hour clock reads
      // the real time.
      SystemClock.setCurrentTimeMillis(Date.from(java.time.LocalDateTime.of(2026, 5, 4, 21, 37)
            .atZone(java.time.ZoneId.systemDefault()).toInstant()).getTime());
      // The service is needed so ACTION_TIME_TICK is forwarded as the clock's own broadcast.
      Robolectric.buildService(LockService.class).create();
      this.showPreview();
      Date now = new Date();
      TextView date = (TextView)this.lock.findViewById(R.id.fragment_slide_month);
      TextView week = (TextView)this.lock.findViewById(R.id.fragment_slide_week);
      TextView ampm = (TextView)this.lock.findViewById(R.id.fragment_demarc);
      assertEquals(new SimpleDateFormat(this.app.getString(R.string.date_format)).format(now), date.getText().toString());
      assertEquals(new SimpleDateFormat("EEEE", java.util.Locale.ENGLISH).format(now), week.getText().toString());
      // The 24-hour format hides AM/PM.
      assertEquals(View.INVISIBLE, ampm.getVisibility());
      this.assertClock("2137");

      // Turning the 24-hour format off and ticking redraws the clock in 12-hour form with AM or
      // PM.
      this.settings.setTimeFormatEnabled(false);
      this.app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
      ShadowLooper.idleMainLooper();
      assertEquals(View.VISIBLE, ampm.getVisibility());
      assertTrue(ampm.getText().toString().matches("AM|PM"));
      this.assertClock(new SimpleDateFormat("hhmm").format(new Date()));
   }

   /**
    * Compares the four digit image views with LockUtils' image for each character; e.g. "2137"
    * expects the images for 2, 1, 3 and 7.
    */
   private void assertClock(String time) {
      int[] digits = { R.id.fragment_time_num1, R.id.fragment_time_num2, R.id.fragment_time_num3, R.id.fragment_time_num4 };
      for(int i = 0; i < 4; ++i) {
         int digit = time.charAt(i) - '0';
         assertEquals(LockUtils.getDigitImage(digit), imageOf((ImageView)this.lock.findViewById(digits[i])));
      }
   }

   @Test
   public void unlockAnimationPlaysOnTheWallpaperAndCloses() {
      // Animation 10 on wallpaper c: RenderActivity shows that wallpaper, then finishes once the
      // animation ends, within 1100 ms.
      this.settings.setUnlockAnimation(10);
      this.settings.setWallpaperResId(R.drawable.c);
      // Only created, which is enough for the image to be set and the animation to run.
      RenderActivity render = Robolectric.buildActivity(RenderActivity.class).create().get();
      assertEquals(R.drawable.c, imageOf((ImageView)render.findViewById(R.id.render_imageView)));
      assertFalse(render.isFinishing());
      ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
      assertTrue(render.isFinishing());
   }
}
