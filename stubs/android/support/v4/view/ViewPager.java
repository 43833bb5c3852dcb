/*
 * Stand-in for the support library's ViewPager, which the app's layouts and code name. The paging,
 * its adapter, page-change listener and current page, is handed on to the framework's own pager,
 * com.android.internal.widget.ViewPager, whose members it inherits.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends com.android.internal.widget.ViewPager {

   /**
    * The support ViewPager also has a constructor taking only a Context; this stub has none.
    */
   public ViewPager(Context context, AttributeSet attrs) {
      super(context, attrs);
   }
}
