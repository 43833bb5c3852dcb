/*
 * Wraps the "LockScreen_Setting" preferences file that holds every lock-screen option. The getters
 * are static and read a static prefs field, while the setters go through the single instance's
 * editor and commit immediately. The private constructor is what fills prefs, so getInstance must
 * have run before any getter is used. Each getter supplies a default when its key is absent.
 */
package com.example.lockscreen.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.btslockscreen.btskpopimg.R;
import com.example.lockscreen.activity.App;

public final class LockSettings {
   public static String enableLockScreenKey;
   public static String passwordUnlockKey;
   public static String unlockPasswordKey;
   public static String soundKey;
   public static String vibrationKey;
   public static String unlockAnimationKey;
   public static String changeWallpaperKey;
   /**
    * Static but assigned in the instance constructor, so it is null until getInstance first runs.
    */
   private static SharedPreferences prefs;
   public static String setWallpaperKey;
   public static String timeFormatKey;
   /**
    * One editor is reused for every write, and each setter commits only the key it has just put.
    */
   private SharedPreferences.Editor editor;
   public static String screenDelayKey;
   private static LockSettings instance;

   static {
      enableLockScreenKey = "enable_lock_screen";
      passwordUnlockKey = "password_unlock";
      unlockPasswordKey = "unlock_password";
      soundKey = "sound";
      vibrationKey = "vibration";
      unlockAnimationKey = "unlock_animation";
      changeWallpaperKey = "change_wallpaper";
      setWallpaperKey = "set_wallpaper";
      timeFormatKey = "time_format";
      screenDelayKey = "screen_delay";
   }

   private LockSettings(Context context) {
      prefs = context.getSharedPreferences("LockScreen_Setting", Context.MODE_PRIVATE);
      this.editor = prefs.edit();
   }

   public static LockSettings getInstance() {
      if(instance == null) {
         // Built from App.context on the first call only; later calls return the same object.
         instance = new LockSettings(App.context);
      }

      return instance;
   }

   public static boolean isLockEnabled() {
      // Lock, sound, vibration and time format default to on, and password unlock defaults to off.
      return prefs.getBoolean(enableLockScreenKey, true);
   }

   public static boolean isPasswordUnlock() {
      return prefs.getBoolean(passwordUnlockKey, false);
   }

   public static String getUnlockPassword() {
      return prefs.getString(unlockPasswordKey, "");
   }

   public static boolean isSoundEnabled() {
      return prefs.getBoolean(soundKey, true);
   }

   public static boolean isVibrationEnabled() {
      return prefs.getBoolean(vibrationKey, true);
   }

   public static int getUnlockAnimation() {
      // Returns 0 when no animation has been chosen.
      return prefs.getInt(unlockAnimationKey, 0);
   }

   public static int getWallpaperResId() {
      // Falls back to the drawable R.drawable.a when no wallpaper resource is stored.
      return prefs.getInt(changeWallpaperKey, R.drawable.a);
   }

   public static String getWallpaperPath() {
      return prefs.getString(setWallpaperKey, "");
   }

   public static boolean isTimeFormatEnabled() {
      return prefs.getBoolean(timeFormatKey, true);
   }

   public static int getScreenDelay() {
      // Returns 0 when no delay is stored, and MainActivity then adopts the system timeout;
      // DelayActivity and MainActivity write the value in milliseconds.
      return prefs.getInt(screenDelayKey, 0);
   }

   public final void setUnlockAnimation(int value) {
      this.editor.putInt(unlockAnimationKey, value);
      // commit writes synchronously before returning, so the value is on disk when the setter
      // ends.
      this.editor.commit();
   }

   public final void setUnlockPassword(String value) {
      this.editor.putString(unlockPasswordKey, value);
      this.editor.commit();
   }

   public final void setLockEnabled(boolean value) {
      this.editor.putBoolean(enableLockScreenKey, value);
      this.editor.commit();
   }

   public final void setWallpaperResId(int value) {
      this.editor.putInt(changeWallpaperKey, value);
      this.editor.commit();
   }

   public final void setWallpaperPath(String value) {
      this.editor.putString(setWallpaperKey, value);
      this.editor.commit();
   }

   public final void setPasswordUnlock(boolean value) {
      this.editor.putBoolean(passwordUnlockKey, value);
      this.editor.commit();
   }

   public final void setScreenDelay(int value) {
      this.editor.putInt(screenDelayKey, value);
      this.editor.commit();
   }

   public final void setSoundEnabled(boolean value) {
      this.editor.putBoolean(soundKey, value);
      this.editor.commit();
   }

   public final void setVibrationEnabled(boolean value) {
      this.editor.putBoolean(vibrationKey, value);
      this.editor.commit();
   }

   public final void setTimeFormatEnabled(boolean value) {
      this.editor.putBoolean(timeFormatKey, value);
      this.editor.commit();
   }
}
