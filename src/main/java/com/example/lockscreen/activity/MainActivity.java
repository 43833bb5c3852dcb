/*
 * Main settings screen. On each resume it reads every flag from LockSettings into a local boolean
 * and paints the matching toggle image, and startClick flips those booleans, writes them back and
 * repaints. onCreate records the system screen-off timeout, starts LockService and finds the
 * views; onResume then adopts that timeout as the screen delay when none is stored. Other rows
 * open the wallpaper, delay, animation, password and preview activities, pick an image whose file
 * path becomes the wallpaper path, or share the app. A first-run flag in this activity's own
 * preferences is set on the first launch.
 */
package com.example.lockscreen.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btslockscreen.btskpopimg.R;
import com.example.lockscreen.core.LockSettings;
import com.example.lockscreen.service.LockService;
import com.ijoysoft.appwall.AppWallReceiver;
import com.ijoysoft.appwall.AppWallView;

public class MainActivity extends Activity {
   public SharedPreferences prefs;
   AppWallView appWallView;
   private AppWallReceiver appWallReceiver;
   ImageView passwordToggle;
   LockSettings settings;
   private ImageView lockToggle;
   private LinearLayout mainLayout;
   private TextView delayText;
   private ImageView soundToggle;
   private ImageView vibrationToggle;
   private ImageView timeFormatToggle;
   private boolean lockEnabled;
   private boolean passwordEnabled;
   private boolean soundEnabled;
   private boolean vibrationEnabled;
   /**
    * Names the boolean in this activity's private preferences that marks the app as already
    * opened.
    */
   private String openedBeforeKey = "secondstrat";
   private boolean openedBefore = false;
   private boolean timeFormatEnabled;
   /**
    * System timeout in milliseconds; stays 0 when the setting cannot be read.
    */
   private int screenOffTimeout;

   /**
    * Called at startup and again after each lock toggle; starting a service that is already
    * running delivers the intent to it again instead of creating a second instance.
    */
   private void startLockService() {
      Intent intent = new Intent();
      intent.setClass(this, LockService.class);
      this.startService(intent);
   }

   /**
    * Used both by the unlock-password row and when password unlock is switched on with no stored
    * password.
    */
   final void openPassword() {
      Intent intent = new Intent();
      intent.setClass(this, PasswordActivity.class);
      this.startActivity(intent);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Result of the image picker launched with request code 0.
      if(requestCode == 0 && resultCode == RESULT_OK) {
         Uri uri = data.getData();
         if(uri != null) {
            String[] projection = new String[]{"_data"};
            // A provider that gives no cursor, no row or no such column leaves the wallpaper as it was.
            Cursor cursor = this.getContentResolver().query(uri, projection, null, null, null);
            if(cursor != null) {
               try {
                  int column = cursor.getColumnIndex(projection[0]);
                  if(cursor.moveToFirst() && column >= 0) {
                     String path = cursor.getString(column);
                     // The new path replaces any earlier one; getString yields null if the row
                     // holds no value.
                     this.settings.setWallpaperPath(path);
                  }
               } finally {
                  cursor.close();
               }
            }
         }
      }

   }

   @Override
   public void onBackPressed() {
      com.ijoysoft.a.a_2.a().a(this, new ExitListener(this));
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_main);
      // These preferences are private to this activity and separate from the LockScreen_Setting
      // file that LockSettings uses.
      this.prefs = this.getPreferences(MODE_PRIVATE);
      this.openedBefore = this.prefs.getBoolean(this.openedBeforeKey, false);
      // On the first launch only the flag is written; later launches take the else branch.
      if(!this.openedBefore) {
         SharedPreferences.Editor editor = this.prefs.edit();
         editor.putBoolean(this.openedBeforeKey, true);
         editor.commit();
      } else {
         com.ijoysoft.a.a_2.a().b();
      }

      com.ijoysoft.a.a_2.a().c();
      com.ijoysoft.a.a_2.a().a(this);
      com.ijoysoft.appwall.a_2.a(this.getApplicationContext());
      this.appWallView = (AppWallView)this.findViewById(R.id.appWallView);
      this.appWallReceiver = new AppWallReceiver(new AppWallListener(this));
      this.appWallReceiver.a(this);
      this.settings = LockSettings.getInstance();

      // SettingNotFoundException leaves screenOffTimeout at 0, which onResume would then store as
      // the delay.
      try {
         this.screenOffTimeout = Settings.System.getInt(this.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
      } catch (Settings.SettingNotFoundException e) {
         e.printStackTrace();
      }

      // Started on every creation, whatever the lock flag says.
      this.startLockService();

      this.mainLayout = (LinearLayout)this.findViewById(R.id.main_layout);
      this.lockToggle = (ImageView)this.findViewById(R.id.main_enable_lock_screen);
      this.passwordToggle = (ImageView)this.findViewById(R.id.main_password_unlock);
      this.soundToggle = (ImageView)this.findViewById(R.id.main_sound);
      this.vibrationToggle = (ImageView)this.findViewById(R.id.main_vibration);
      this.timeFormatToggle = (ImageView)this.findViewById(R.id.main_time_format);
      this.delayText = (TextView)this.findViewById(R.id.main_screen_delay_date);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      this.appWallReceiver.b(this);
   }

   @Override
   protected void onPause() {
      super.onPause();
      com.a.a.b_2.a(this);
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Re-read on every resume so changes made in other activities, such as a password saved on
      // the password screen, show up here.
      this.lockEnabled = this.settings.isLockEnabled();
      if(this.lockEnabled) {
         this.lockToggle.setImageResource(R.drawable.toggle_button_selected);
      } else {
         this.lockToggle.setImageResource(R.drawable.toggle_button_normal);
      }

      this.passwordEnabled = this.settings.isPasswordUnlock();
      if(this.passwordEnabled) {
         this.passwordToggle.setImageResource(R.drawable.toggle_button_selected);
      } else {
         this.passwordToggle.setImageResource(R.drawable.toggle_button_normal);
      }

      this.soundEnabled = this.settings.isSoundEnabled();
      if(this.soundEnabled) {
         this.soundToggle.setImageResource(R.drawable.toggle_button_selected);
      } else {
         this.soundToggle.setImageResource(R.drawable.toggle_button_normal);
      }

      this.vibrationEnabled = this.settings.isVibrationEnabled();
      if(this.vibrationEnabled) {
         this.vibrationToggle.setImageResource(R.drawable.toggle_button_selected);
      } else {
         this.vibrationToggle.setImageResource(R.drawable.toggle_button_normal);
      }

      this.timeFormatEnabled = this.settings.isTimeFormatEnabled();
      if(this.timeFormatEnabled) {
         this.timeFormatToggle.setImageResource(R.drawable.toggle_button_selected);
      } else {
         this.timeFormatToggle.setImageResource(R.drawable.toggle_button_normal);
      }

      // 15 and 30 seconds are shown in seconds, everything else in minutes.
      // No stored delay yet: show the system timeout and adopt it as the stored delay.
      if(this.settings.getScreenDelay() == 0) {
         if(this.screenOffTimeout != 15000 && this.screenOffTimeout != 30000) {
            this.delayText.setText(this.screenOffTimeout / 60000 + this.getString(R.string.minute));
         } else {
            this.delayText.setText(this.screenOffTimeout / 1000 + this.getString(R.string.delay_second));
         }

         this.settings.setScreenDelay(this.screenOffTimeout);
      } else if(LockSettings.getScreenDelay() != 15000 && LockSettings.getScreenDelay() != 30000) {
         this.delayText.setText(LockSettings.getScreenDelay() / 60000 + this.getString(R.string.minute));
      } else {
         this.delayText.setText(LockSettings.getScreenDelay() / 1000 + this.getString(R.string.delay_second));
      }

      com.a.a.b_2.b(this);
   }

   public void startClick(View view) {
      switch(view.getId()) {
      case R.id.main_change_wallpaper:
         Intent wallpaperIntent = new Intent();
         wallpaperIntent.setClass(this, WallpaperActivity.class);
         this.startActivity(wallpaperIntent);
         break;
      case R.id.main_enable_lock_screen:
         // Flips the cached flag instead of re-reading LockSettings, so it relies on onResume
         // having loaded the current value.
         this.lockEnabled = !this.lockEnabled;
         this.settings.setLockEnabled(this.lockEnabled);
         if(this.lockEnabled) {
            this.lockToggle.setImageResource(R.drawable.toggle_button_selected);
         } else {
            this.lockToggle.setImageResource(R.drawable.toggle_button_normal);
         }

         this.startLockService();
         break;
      case R.id.main_password_unlock:
         // Reads the stored preference, not passwordEnabled, so this branch follows what is saved
         // even when the field is out of date.
         if(LockSettings.isPasswordUnlock()) {
            this.settings.setPasswordUnlock(false);
            this.passwordToggle.setImageResource(R.drawable.toggle_button_normal);
         } else {
            // LockSettings returns an empty string when no password key is stored, so this path
            // leads to setting up a first password.
            if(LockSettings.getUnlockPassword().equals("")) {
               this.openPassword();
            } else {
               // A password already exists: offer to reuse it.
               AlertDialog.Builder builder = new AlertDialog.Builder(this);
               builder.setTitle(this.getString(R.string.dialog_title));
               // The stored password is passed as the format argument of the dialog message.
               builder.setMessage(this.getString(R.string.dialog_message, LockSettings.getUnlockPassword()));
               builder.setCancelable(true);
               builder.setPositiveButton(android.R.string.ok, new PositiveListener(this));
               builder.setNegativeButton(android.R.string.no, new ToggleConfirmListener(this));
               builder.create().show();
            }
         }
         break;
      case R.id.main_set_wallpaper:
         Intent pickIntent = new Intent(Intent.ACTION_PICK);
         pickIntent.setType("image/*");
         // Request code 0 is the one that onActivityResult checks for the picked image.
         this.startActivityForResult(pickIntent, 0);
         break;
      case R.id.main_screen_delay:
         Intent delayIntent = new Intent();
         delayIntent.setClass(this, DelayActivity.class);
         this.startActivity(delayIntent);
         break;
      case R.id.main_sound:
         this.soundEnabled = !this.soundEnabled;
         this.settings.setSoundEnabled(this.soundEnabled);
         if(this.soundEnabled) {
            this.soundToggle.setImageResource(R.drawable.toggle_button_selected);
         } else {
            this.soundToggle.setImageResource(R.drawable.toggle_button_normal);
         }
         break;
      case R.id.main_time_format:
         this.timeFormatEnabled = !this.timeFormatEnabled;
         this.settings.setTimeFormatEnabled(this.timeFormatEnabled);
         if(this.timeFormatEnabled) {
            this.timeFormatToggle.setImageResource(R.drawable.toggle_button_selected);
         } else {
            this.timeFormatToggle.setImageResource(R.drawable.toggle_button_normal);
         }
         break;
      case R.id.main_vibration:
         this.vibrationEnabled = !this.vibrationEnabled;
         this.settings.setVibrationEnabled(this.vibrationEnabled);
         if(this.vibrationEnabled) {
            this.vibrationToggle.setImageResource(R.drawable.toggle_button_selected);
         } else {
            this.vibrationToggle.setImageResource(R.drawable.toggle_button_normal);
         }
         break;
      case R.id.main_unlock_animation:
         Intent animationIntent = new Intent();
         animationIntent.setClass(this, AnimationActivity.class);
         this.startActivity(animationIntent);
         break;
      case R.id.main_unlock_password:
         this.openPassword();
         break;
      case R.id.main_share:
         // The shared text is a store listing address built from this app's package name.
         String shareUrl = "http://market.android.com/details?id=" + this.getPackageName();
         Intent shareIntent = new Intent(Intent.ACTION_SEND);
         shareIntent.setType("text/plain");
         shareIntent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.share_lock_screen));
         shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
         // The chooser uses the activity title as its heading.
         this.startActivity(Intent.createChooser(shareIntent, this.getTitle()));
         break;
      case R.id.main_preview:
         Intent previewIntent = new Intent();
         previewIntent.setClass(this, HideActivity.class);
         this.startActivity(previewIntent);
      }

   }
}
