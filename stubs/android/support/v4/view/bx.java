/*
 * Stand-in for the support library's page-change listener, under its shrunk name and members:
 * a(int, float, int) scrolled, a(int) selected, b(int) scroll state. It hands the framework
 * pager's calls on to them.
 */
package android.support.v4.view;

public interface bx extends com.android.internal.widget.ViewPager.OnPageChangeListener {

   void a(int position, float positionOffset, int positionOffsetPixels);

   void a(int position);

   void b(int state);

   @Override
   default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      this.a(position, positionOffset, positionOffsetPixels);
   }

   @Override
   default void onPageSelected(int position) {
      this.a(position);
   }

   @Override
   default void onPageScrollStateChanged(int state) {
      this.b(state);
   }
}
