/*
 * Static helpers reading the given context's display metrics: screen width and height in pixels,
 * and dp converted to pixels.
 */
package com.example.lockscreen.core;

import android.content.Context;

/**
 * Screen size and dp conversion, in pixels.
 */
public final class DisplayUtils {
   public static int getScreenWidth(Context context) {
      return context.getResources().getDisplayMetrics().widthPixels;
   }

   public static int getScreenHeight(Context context) {
      return context.getResources().getDisplayMetrics().heightPixels;
   }

   public static int dipToPx(Context context, float dip) {
      // Rounds to the nearest pixel; e.g. 54 dp at density 1.5 gives 81 px.
      return Math.round(dip * context.getResources().getDisplayMetrics().density);
   }
}
