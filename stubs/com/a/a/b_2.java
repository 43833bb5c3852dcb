/*
 * Stand-in for an analytics SDK's pause and resume calls: nothing is recorded or sent.
 */
package com.a.a;

import android.content.Context;

public final class b_2 {

   public static void a(Context context) {
   }

   public static void b(Context context) {
   }
}
