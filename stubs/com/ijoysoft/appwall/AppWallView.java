/*
 * Stand-in for an ad SDK's app wall view: an empty view, since no ads are shown.
 */
package com.ijoysoft.appwall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class AppWallView extends View {

   public AppWallView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }
}
