/*
 * Stand-in for the support library's ViewPager, under the shrunk member names that the app calls.
 * The paging itself is handed on to the framework's own pager, com.android.internal.widget.ViewPager.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends com.android.internal.widget.ViewPager {

   public ViewPager(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   /** Sets the adapter that supplies the pages. */
   public final void a(PagerAdapter adapter) {
      this.setAdapter(adapter);
   }

   /** Sets the page-change listener. */
   public final void a(bx listener) {
      this.setOnPageChangeListener(listener);
   }

   /** Sets the page-change listener, as the other form does. */
   public final void c(bx listener) {
      this.a(listener);
   }

   /** Goes to a page; a number past the last page goes to the last. */
   public final void a(int item) {
      this.setCurrentItem(item);
   }

   /** Lays the pages out again. */
   public final void c() {
      this.populate();
   }
}
