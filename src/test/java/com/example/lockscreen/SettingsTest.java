/*
 * Checks the settings screen against saved state. Each test presets the shared settings object,
 * opens MainActivity, clicks its toggles and rows, then reads back both the saved values and what
 * the screen draws. A toggle's state is read from the drawable its ImageView shows:
 * toggle_button_selected for on, toggle_button_normal for off. Started intents and dialogs are
 * caught through Robolectric shadows. ShadowLooper is idled after dialog clicks so work posted to
 * the main thread runs before anything is checked.
 */
package com.example.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.btslockscreen.btskpopimg.R;
import com.example.lockscreen.activity.MainActivity;
import com.example.lockscreen.activity.PasswordActivity;
import com.example.lockscreen.service.LockService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class SettingsTest extends AppCase {

   private MainActivity open() {
      return Robolectric.buildActivity(MainActivity.class).setup().get();
   }

   /**
    * Returns the resource id of the drawable the toggle shows, which tells on from off.
    */
   private static int toggle(MainActivity main, int id) {
      return imageOf((ImageView)main.findViewById(id));
   }

   /**
    * Returns the screen-delay label, e.g. "2 min" for 120000 ms.
    */
   private static String delay(MainActivity main) {
      return ((TextView)main.findViewById(R.id.main_screen_delay_date)).getText().toString();
   }

   @Test
   public void settingsScreenShowsTheSavedStateAndStartsTheService() {
      this.settings.setSoundEnabled(false);
      this.settings.setPasswordUnlock(true);
      this.settings.setScreenDelay(120000);
      MainActivity main = this.open();
      // Opening the settings screen starts LockService, found among the application's started
      // services.
      assertEquals(LockService.class.getName(), shadowOf(this.app).getNextStartedService().getComponent().getClassName());
      assertEquals(R.drawable.toggle_button_selected, toggle(main, R.id.main_enable_lock_screen));
      assertEquals(R.drawable.toggle_button_selected, toggle(main, R.id.main_password_unlock));
      assertEquals(R.drawable.toggle_button_normal, toggle(main, R.id.main_sound));
      // Lock, vibration and time format were never preset yet show on, so they default to on.
      assertEquals(R.drawable.toggle_button_selected, toggle(main, R.id.main_vibration));
      assertEquals(R.drawable.toggle_button_selected, toggle(main, R.id.main_time_format));
      assertEquals("2 min", delay(main));

      this.settings.setScreenDelay(30000);
      // The label is filled when the screen is created, so a new activity is needed to see the
      // changed delay.
      assertEquals("30 s", delay(Robolectric.buildActivity(MainActivity.class).setup().get()));
   }

   @Test
   public void withNoSavedDelayTheSystemTimeoutIsShownAndAdopted() {
      // With no saved delay, the screen shows the system timeout (15000 ms, "15 s") and also
      // stores it as the delay.
      Settings.System.putInt(this.app.getContentResolver(), "screen_off_timeout", 15000);
      assertEquals("15 s", delay(this.open()));
      assertEquals(15000, this.settings.getScreenDelay());

      // A saved delay of 0 counts as none, so the system's 300000 ms shows as "5 min".
      this.settings.setScreenDelay(0);
      Settings.System.putInt(this.app.getContentResolver(), "screen_off_timeout", 300000);
      assertEquals("5 min", delay(this.open()));
   }

   @Test
   public void togglesFlipSaveAndRedraw() {
      MainActivity main = this.open();
      int[] ids = { R.id.main_enable_lock_screen, R.id.main_sound, R.id.main_vibration, R.id.main_time_format };
      // Each toggle starts on, so one click turns it off, saves that and redraws it as normal.
      for(int id : ids) {
         main.findViewById(id).performClick();
         assertEquals(R.drawable.toggle_button_normal, toggle(main, id));
      }
      assertFalse(this.settings.isLockEnabled());
      assertFalse(this.settings.isSoundEnabled());
      assertFalse(this.settings.isVibrationEnabled());
      assertFalse(this.settings.isTimeFormatEnabled());

      // A second click on sound turns it back on, proving clicks flip the state rather than only
      // clearing it.
      main.findViewById(R.id.main_sound).performClick();
      assertTrue(this.settings.isSoundEnabled());
      assertEquals(R.drawable.toggle_button_selected, toggle(main, R.id.main_sound));
   }

   @Test
   public void passwordToggleWithNoPasswordOpensThePasswordScreen() {
      MainActivity main = this.open();
      // Clears the starts made while opening, so nextStarted returns only what the click started.
      shadowOf(this.app).clearNextStartedActivities();
      main.findViewById(R.id.main_password_unlock).performClick();
      assertEquals(PasswordActivity.class.getName(), this.nextStarted().getComponent().getClassName());
      // Password unlock stays off until a password has actually been set.
      assertFalse(this.settings.isPasswordUnlock());
   }

   @Test
   public void passwordToggleWithASavedPasswordAsksToKeepIt() {
      this.settings.setUnlockPassword("4321");
      MainActivity main = this.open();
      shadowOf(this.app).clearNextStartedActivities();
      main.findViewById(R.id.main_password_unlock).performClick();
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      // The dialog's message includes the saved password.
      assertTrue(shadowOf(dialog).getMessage().toString().contains("4321"));
      // The positive button opens the password screen to set a new password. The idle lets work
      // posted by the click run first.
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      ShadowLooper.idleMainLooper();
      assertEquals(PasswordActivity.class.getName(), this.nextStarted().getComponent().getClassName());

      main.findViewById(R.id.main_password_unlock).performClick();
      // The negative button keeps "4321" and turns password unlock on without opening any screen.
      ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
      ShadowLooper.idleMainLooper();
      assertNull(this.nextStarted());
      assertTrue(this.settings.isPasswordUnlock());
      assertEquals(R.drawable.toggle_button_selected, toggle(main, R.id.main_password_unlock));

      // When password unlock is already on, a click turns it off directly with no dialog, and the
      // stored password is left as it was.
      main.findViewById(R.id.main_password_unlock).performClick();
      assertFalse(this.settings.isPasswordUnlock());
      assertEquals(R.drawable.toggle_button_normal, toggle(main, R.id.main_password_unlock));
      assertEquals("4321", this.settings.getUnlockPassword());
   }

   @Test
   public void shareSendsTheStoreLinkThroughAChooser() {
      MainActivity main = this.open();
      main.findViewById(R.id.main_share).performClick();
      // Share sends a chooser that wraps an ACTION_SEND intent; the store link is its text extra.
      Intent chooser = this.nextStarted();
      assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
      Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals(Intent.ACTION_SEND, send.getAction());
      assertEquals("http://market.android.com/details?id=com.btslockscreen.btskpopimg",
            send.getStringExtra(Intent.EXTRA_TEXT));
   }

   @Test
   public void backLeavesTheApp() {
      MainActivity main = this.open();
      // Back finishes the settings screen.
      main.onBackPressed();
      assertTrue(main.isFinishing());
   }
}
