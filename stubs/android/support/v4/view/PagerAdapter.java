/*
 * Stand-in for the support library's pager adapter, the type that the app's pager adapters extend.
 * The framework's com.android.internal.widget.PagerAdapter does the work.
 */
package android.support.v4.view;

public abstract class PagerAdapter extends com.android.internal.widget.PagerAdapter {
}
