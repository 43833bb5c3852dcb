/*
 * Holds one WindowManager from the application context plus the current LockView. show adds that
 * view as a full-screen opaque overlay window and unlock removes it again. setLockView has to come
 * before show, and unlock expects the same view that show added.
 */
package com.example.lockscreen.core;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.WindowManager;

import com.example.lockscreen.view.LockView;

/**
 * Puts the lock view on the screen as a full-screen window above other apps and takes it off
 * again; one for the process.
 */
public final class LockController {
   private static LockController instance;
   private final WindowManager windowManager;
   private LockView lockView;

   private LockController(Context context) {
      this.windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
   }

   public static LockController getInstance(Context context) {
      if(instance == null) {
         // The application context is stored, so the process-wide instance holds no activity.
         instance = new LockController(context.getApplicationContext());
      }

      return instance;
   }

   public final void setLockView(LockView view) {
      this.lockView = view;
   }

   public final void show() {
      // TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission and exists only from
      // Android 8.0.
      WindowManager.LayoutParams params = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.OPAQUE);
      // WindowManager rejects adding a view that is already added, so show must not repeat without
      // unlock in between.
      this.windowManager.addView(this.lockView, params);
   }

   public final void unlock() {
      this.windowManager.removeView(this.lockView);
   }
}
