/*
 * Shows a LockView as a preview of the lock screen: the view is created once the window is
 * attached and is passed to the LockController singleton, which then shows it. A broadcast
 * receiver for "action_main_off" is registered in onCreate and unregistered in onDestroy, and back
 * and menu presses are consumed so they cannot leave the screen.
 */
package com.example.lockscreen.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.btslockscreen.btskpopimg.R;
import com.example.lockscreen.core.LockController;
import com.example.lockscreen.view.LockView;

public class HideActivity extends Activity {
   private LinearLayout layout;
   private LockView lockView;
   private final BroadcastReceiver offReceiver = new HideReceiver(this);

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Each attach builds a fresh LockView and hands it to the controller before show is called,
      // so show works with this view.
      this.lockView = new LockView(this);
      LockController.getInstance(this.getApplicationContext()).setLockView(this.lockView);
      LockController.getInstance(this.getApplicationContext()).show();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_hide);
      this.layout = (LinearLayout)this.findViewById(R.id.hide_layout);
      IntentFilter filter = new IntentFilter();
      filter.addAction("action_main_off");
      this.registerReceiver(this.offReceiver, filter);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Must pair with the registerReceiver in onCreate; unregistering a receiver that was never
      // registered throws IllegalArgumentException.
      this.unregisterReceiver(this.offReceiver);
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Swallow back and menu keys.
      if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
         return true;
      }

      // Every other key gets the default handling.
      return super.onKeyDown(keyCode, event);
   }
}
