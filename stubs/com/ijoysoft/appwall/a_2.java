/*
 * Stand-in for an ad SDK's app wall set-up: no ad service is reached.
 */
package com.ijoysoft.appwall;

import android.content.Context;

public final class a_2 {

   public static void a(Context context) {
   }
}
