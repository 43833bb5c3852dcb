package com.example.lockscreen.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Runs while the lock screen may be needed: brings it up when the screen goes off and passes the
 * minute tick on to the lock clock.
 */
public class LockService extends Service {
   private final BroadcastReceiver screenReceiver = new ScreenReceiver(this);

   @Override
   public IBinder onBind(Intent intent) {
      return null;
   }

   @Override
   public void onCreate() {
      super.onCreate();
      IntentFilter filter = new IntentFilter();
      // SCREEN_OFF and TIME_TICK reach only receivers registered in code, so they are heard only
      // while this service lives.
      filter.addAction(Intent.ACTION_SCREEN_OFF);
      filter.addAction(Intent.ACTION_TIME_TICK);
      this.registerReceiver(this.screenReceiver, filter);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Removes the receiver registered in onCreate so it is not left behind with the destroyed
      // service.
      this.unregisterReceiver(this.screenReceiver);
   }
}
