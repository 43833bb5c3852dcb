package com.example.lockscreen.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

/**
 * Settings screen: mirrors each LockSettings flag on a toggle image and launches the sub-screens.
 */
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
    * Per-activity preference flag recording that the app has already been opened.
    */
   private String openedBeforeKey = "secondstrat";
   private boolean openedBefore = false;
   private boolean timeFormatEnabled;
   private int screenOffTimeout;

   private void startLockService() {
      Intent intent = new Intent();
      intent.setClass(this, LockService.class);
      // Starting the service again when it is already running is harmless, which lets the toggle
      // call this on every change.
      this.startService(intent);
   }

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
            // Resolves the picked content URI to a file path through the "_data" column and stores
            // it as the wallpaper path.
            String[] projection = new String[]{"_data"};
            // A provider that gives no cursor, no row or no such column leaves the wallpaper as it was.
            Cursor cursor = this.getContentResolver().query(uri, projection, (String)null, (String[])null, (String)null);
            if(cursor != null) {
               try {
                  int column = cursor.getColumnIndex(projection[0]);
                  if(cursor.moveToFirst() && column >= 0) {
                     String path = cursor.getString(column);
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
      this.prefs = this.getPreferences(MODE_PRIVATE);
      // On the very first launch the flag is written; every later launch takes the other branch.
      this.openedBefore = this.prefs.getBoolean(this.openedBeforeKey, false);
      if(!this.openedBefore) {
         SharedPreferences.Editor editor = this.prefs.edit();
         editor.putBoolean(this.openedBeforeKey, true);
         editor.commit();
      } else if(this.openedBefore) {
         com.ijoysoft.a.a_2.a().b();
      }

      com.ijoysoft.a.a_2.a().c();
      com.ijoysoft.a.a_2.a().a(this);
      com.ijoysoft.appwall.a_2.a(this.getApplicationContext());
      this.appWallView = (AppWallView)this.findViewById(R.id.appWallView);
      this.appWallReceiver = new AppWallReceiver(new AppWallListener(this));
      this.appWallReceiver.a(this);
      this.settings = LockSettings.getInstance();

      try {
         // If the setting is missing, screenOffTimeout stays 0.
         this.screenOffTimeout = Settings.System.getInt(this.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
      } catch (Settings.SettingNotFoundException e) {
         e.printStackTrace();
      }

      // Runs on every creation of this screen so the lock service is up whenever the settings are
      // open.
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
      // Toggles are refreshed on every resume so changes made in sub-screens show up.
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
      showDelay: {
         // No stored delay yet: show the system timeout and adopt it as the stored delay.
         if(this.settings.getScreenDelay() == 0) {
            if(this.screenOffTimeout != 15000 && this.screenOffTimeout != 30000) {
               TextView minuteView = this.delayText;
               String minutes = String.valueOf(this.screenOffTimeout / 60000);
               StringBuilder minuteLabel = new StringBuilder(minutes);
               minuteView.setText(minuteLabel.append(this.getString(R.string.minute)).toString());
            } else {
               TextView secondView = this.delayText;
               String seconds = String.valueOf(this.screenOffTimeout / 1000);
               StringBuilder secondLabel = new StringBuilder(seconds);
               secondView.setText(secondLabel.append(this.getString(R.string.delay_second)).toString());
            }

            this.settings.setScreenDelay(this.screenOffTimeout);
         } else {
            LockSettings firstCheck = this.settings;
            // A stored 15000 or 30000 is shown in seconds; any other value in whole minutes, with
            // remainders dropped.
            if(LockSettings.getScreenDelay() != 15000) {
               LockSettings secondCheck = this.settings;
               if(LockSettings.getScreenDelay() != 30000) {
                  TextView minuteView = this.delayText;
                  LockSettings minuteSettings = this.settings;
                  String minutes = String.valueOf(LockSettings.getScreenDelay() / 60000);
                  StringBuilder minuteLabel = new StringBuilder(minutes);
                  minuteView.setText(minuteLabel.append(this.getString(R.string.minute)).toString());
                  break showDelay;
               }
            }

            TextView secondView = this.delayText;
            LockSettings secondSettings = this.settings;
            String seconds = String.valueOf(LockSettings.getScreenDelay() / 1000);
            StringBuilder secondLabel = new StringBuilder(seconds);
            secondView.setText(secondLabel.append(this.getString(R.string.delay_second)).toString());
         }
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
         boolean lockState;
         // Each toggle flips the cached state, saves it, then redraws the matching image.
         if(!this.lockEnabled) {
            lockState = true;
         } else {
            lockState = false;
         }

         this.lockEnabled = lockState;
         this.settings.setLockEnabled(this.lockEnabled);
         if(this.lockEnabled) {
            this.lockToggle.setImageResource(R.drawable.toggle_button_selected);
         } else {
            this.lockToggle.setImageResource(R.drawable.toggle_button_normal);
         }

         // Restarts the service so it sees the new enabled state.
         this.startLockService();
         break;
      case R.id.main_password_unlock:
         LockSettings unlockSettings = this.settings;
         // Turning password unlock off keeps the saved password, so turning it on again can offer
         // to reuse it.
         if(LockSettings.isPasswordUnlock()) {
            this.settings.setPasswordUnlock(false);
            this.passwordToggle.setImageResource(R.drawable.toggle_button_normal);
         } else {
            LockSettings passwordSettings = this.settings;
            // With no saved password the user must create one first.
            if(LockSettings.getUnlockPassword().equals("")) {
               this.openPassword();
            } else {
               // A password already exists: offer to reuse it.
               AlertDialog.Builder builder = new AlertDialog.Builder(this);
               String title = this.getString(R.string.dialog_title);
               builder.setTitle(title);
               Object[] messageArgs = new Object[1];
               LockSettings argSettings = this.settings;
               // The saved password is inserted into the dialog text.
               messageArgs[0] = LockSettings.getUnlockPassword();
               String message = this.getString(R.string.dialog_message, messageArgs);
               builder.setMessage(message);
               builder.setCancelable(true);
               DialogInterface.OnClickListener positiveListener = new PositiveListener(this);
               builder.setPositiveButton(android.R.string.ok, positiveListener);
               DialogInterface.OnClickListener negativeListener = new ToggleConfirmListener(this);
               builder.setNegativeButton(android.R.string.no, negativeListener);
               builder.create().show();
            }
         }
         break;
      case R.id.main_set_wallpaper:
         Intent pickIntent = new Intent(Intent.ACTION_PICK);
         pickIntent.setType("image/*");
         this.startActivityForResult(pickIntent, 0);
         break;
      case R.id.main_screen_delay:
         Intent delayIntent = new Intent();
         delayIntent.setClass(this, DelayActivity.class);
         this.startActivity(delayIntent);
         break;
      case R.id.main_sound:
         boolean soundState;
         if(!this.soundEnabled) {
            soundState = true;
         } else {
            soundState = false;
         }

         this.soundEnabled = soundState;
         this.settings.setSoundEnabled(this.soundEnabled);
         if(this.soundEnabled) {
            this.soundToggle.setImageResource(R.drawable.toggle_button_selected);
         } else {
            this.soundToggle.setImageResource(R.drawable.toggle_button_normal);
         }
         break;
      case R.id.main_time_format:
         boolean timeFormatState;
         if(!this.timeFormatEnabled) {
            timeFormatState = true;
         } else {
            timeFormatState = false;
         }

         this.timeFormatEnabled = timeFormatState;
         this.settings.setTimeFormatEnabled(this.timeFormatEnabled);
         if(this.timeFormatEnabled) {
            this.timeFormatToggle.setImageResource(R.drawable.toggle_button_selected);
         } else {
            this.timeFormatToggle.setImageResource(R.drawable.toggle_button_normal);
         }
         break;
      case R.id.main_vibration:
         boolean vibrationState;
         if(!this.vibrationEnabled) {
            vibrationState = true;
         } else {
            vibrationState = false;
         }

         this.vibrationEnabled = vibrationState;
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
         // Shares a store link built from this app's package name.
         String shareUrl = "http://market.android.com/details?id=" + this.getPackageName();
         Intent shareIntent = new Intent(Intent.ACTION_SEND);
         shareIntent.setType("text/plain");
         shareIntent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.share_lock_screen));
         shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
         this.startActivity(Intent.createChooser(shareIntent, this.getTitle()));
         break;
      case R.id.main_preview:
         Intent previewIntent = new Intent();
         previewIntent.setClass(this, HideActivity.class);
         this.startActivity(previewIntent);
      }

   }
}
