/*
 * Stand-in for an ad SDK's entry point (exit dialog, interstitial): no ad service is reached and
 * no ad is shown. The exit call runs the app's exit callback straight away, so Back leaves the app.
 */
package com.ijoysoft.a;

import android.app.Activity;

public final class a_2 {
   private static a_2 instance;

   public static a_2 a() {
      if(instance == null) {
         instance = new a_2();
      }

      return instance;
   }

   /** Shows the exit dialog; with no ad to show, the exit callback runs at once. */
   public final void a(Activity activity, Runnable exitCallback) {
      exitCallback.run();
   }

   /** Interstitial on a later launch: none is shown. */
   public final void b() {
   }

   /** Ad preloading: nothing to load. */
   public final void c() {
   }

   /** Binds the ads to the activity: nothing to bind. */
   public final void a(Activity activity) {
   }
}
