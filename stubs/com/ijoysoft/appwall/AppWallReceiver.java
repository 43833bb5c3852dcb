/*
 * Stand-in for an ad SDK's app wall update receiver: no ad service sends updates, so the callback
 * it holds is never run.
 */
package com.ijoysoft.appwall;

import android.content.Context;

public final class AppWallReceiver {
   private final Runnable callback;

   public AppWallReceiver(Runnable callback) {
      this.callback = callback;
   }

   /** Starts listening for app wall updates. */
   public final void a(Context context) {
   }

   /** Stops listening. */
   public final void b(Context context) {
   }
}
