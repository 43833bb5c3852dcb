/*
 * Exercises wallpaper choice end to end. The picker screen keeps its pager and thumbnail strip on
 * the same index and saves only on confirm. ImageLoader shows a placeholder until an image is
 * decoded, then serves it from a cache. The lock screen preview, HideActivity, draws a saved
 * gallery picture and shifts it across its pages. Native graphics mode lets tests draw views into
 * bitmaps and compare pixels. Decoded images reach views only after the test sleeps and idles the
 * main looper.
 */
package com.example.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.btslockscreen.btskpopimg.R;
import com.example.lockscreen.activity.HideActivity;
import com.example.lockscreen.activity.MainActivity;
import com.example.lockscreen.activity.PictureActivity;
import com.example.lockscreen.activity.WallpaperActivity;
import com.example.lockscreen.core.ImageLoader;
import com.example.lockscreen.view.ImageViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest extends AppCase {

   /**
    * Reaches the wallpaper screen through the settings row. The first nextStarted call drops what
    * the settings screen started while opening.
    */
   private WallpaperActivity openWallpapers() {
      MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
      this.nextStarted();
      main.findViewById(R.id.main_change_wallpaper).performClick();
      return Robolectric.buildActivity(WallpaperActivity.class, this.nextStarted()).setup().get();
   }

   /**
    * Finds the one strip child with a non-transparent ColorDrawable background. A second marked
    * child fails the test, and none marked returns -1.
    */
   private static int selected(ImageViewGroup strip) {
      int found = -1;
      for(int i = 0; i < strip.getChildCount(); ++i) {
         if(strip.getChildAt(i).getBackground() instanceof ColorDrawable
               && ((ColorDrawable)strip.getChildAt(i).getBackground()).getColor() != 0) {
            assertEquals(-1, found);
            found = i;
         }
      }
      return found;
   }

   /** Where the strip's smooth scroll ends; the host draws no frames, so the scroll is computed here. */
   private static int settle(HorizontalScrollView scroll) {
      // Advancing 800 ms of looper time lets the smooth scroll's duration pass. computeScroll then
      // applies the scroller's position, since no frame would do it.
      ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
      scroll.computeScroll();
      return scroll.getScrollX();
   }

   @Test
   public void changeWallpaperKeepsPagerAndStripInStepAndSavesOnConfirm() {
      // R.drawable.h opens as index 7. A gallery path is also set, so confirm must clear it.
      this.settings.setWallpaperResId(R.drawable.h);
      this.settings.setWallpaperPath("/sdcard/old.png");
      WallpaperActivity activity = this.openWallpapers();
      ViewPager pager = (ViewPager)activity.findViewById(R.id.viewPager);
      ImageViewGroup strip = (ImageViewGroup)activity.findViewById(R.id.wallpaper_image_group);
      HorizontalScrollView scroll = (HorizontalScrollView)activity.findViewById(R.id.horizontalScrollView);
      assertEquals(7, pager.getCurrentItem());
      assertEquals(7, selected(strip));
      // Selecting index 7 scrolls the strip right, away from 0.
      assertTrue(settle(scroll) > 0);

      // Paging to 3 moves the strip's mark and scrolls the strip back to its start.
      pager.setCurrentItem(3);
      assertEquals(3, selected(strip));
      assertEquals(0, settle(scroll));
      // A strip click drives the pager the other way.
      strip.getChildAt(2).performClick();
      assertEquals(2, pager.getCurrentItem());
      assertEquals(2, selected(strip));

      // The pager's page views are read from the activity's thumbnails field. Clicking one opens
      // PictureActivity with the drawable id under "ImageUrl".
      ImageView[] pages = ReflectionHelpers.getField(activity, "thumbnails");
      pages[2].performClick();
      Intent show = this.nextStarted();
      assertEquals(R.drawable.c, show.getIntExtra("ImageUrl", 0));
      PictureActivity picture = Robolectric.buildActivity(PictureActivity.class, show).setup().get();
      // Tapping the full-size picture closes it.
      picture.findViewById(R.id.picture_image).performClick();
      assertTrue(picture.isFinishing());

      // Confirm saves R.drawable.c and clears the gallery path, so the built-in picture takes
      // effect.
      activity.findViewById(R.id.wallpaper_confirm).performClick();
      assertEquals(R.drawable.c, this.settings.getWallpaperResId());
      assertEquals("", this.settings.getWallpaperPath());
      assertTrue(activity.isFinishing());
   }

   @Test
   public void backSavesNoWallpaper() {
      WallpaperActivity activity = this.openWallpapers();
      ((ViewPager)activity.findViewById(R.id.viewPager)).setCurrentItem(5);
      // Back after paging to 5 leaves the default R.drawable.a saved.
      activity.findViewById(R.id.wallpaper_back).performClick();
      assertEquals(R.drawable.a, this.settings.getWallpaperResId());
      assertTrue(activity.isFinishing());
   }

   /**
    * Polls while the placeholder shows: at most 500 × 10 ms, about 5 s, idling the looper so a
    * posted bitmap gets applied. On timeout it returns quietly and the caller's assertion fails.
    */
   private static void awaitBitmap(ImageView view) throws InterruptedException {
      for(int i = 0; i < 500 && imageOf(view) == R.drawable.def; ++i) {
         Thread.sleep(10);
         ShadowLooper.idleMainLooper();
      }
   }

   @Test
   public void imagesShowThePlaceholderUntilDecodedThenComeFromTheCache() throws Exception {
      ImageView first = new ImageView(this.app);
      // The url is the drawable's resource id as a decimal string; 40 × 60 is the requested size.
      String url = String.valueOf(R.drawable.b);
      ImageLoader.getInstance().load(url, first, 40, 60);
      // The placeholder is set at once, before decoding finishes.
      assertEquals(R.drawable.def, imageOf(first));
      awaitBitmap(first);
      Bitmap decoded = ((BitmapDrawable)first.getDrawable()).getBitmap();
      assertEquals(0xFF004D40, decoded.getPixel(0, 0));

      ImageView second = new ImageView(this.app);
      // The second load of the same url sets the very same Bitmap immediately, with no wait, so it
      // came from the cache.
      ImageLoader.getInstance().load(url, second, 40, 60);
      assertSame(decoded, ((BitmapDrawable)second.getDrawable()).getBitmap());
   }

   @Test
   public void aPageHandedAnotherUrlKeepsIt() throws Exception {
      ImageView cached = new ImageView(this.app);
      // R.drawable.e is decoded and cached first.
      ImageLoader.getInstance().load(String.valueOf(R.drawable.e), cached, 40, 60);
      awaitBitmap(cached);

      ImageView page = new ImageView(this.app);
      // The page is asked for d, then e. e comes from the cache at once, and after d's decode has
      // had 300 ms to finish the page must still show e's pixel.
      ImageLoader.getInstance().load(String.valueOf(R.drawable.d), page, 40, 60);
      ImageLoader.getInstance().load(String.valueOf(R.drawable.e), page, 40, 60);
      Thread.sleep(300);
      ShadowLooper.idleMainLooper();
      assertEquals(0xFF1B5E20, ((BitmapDrawable)page.getDrawable()).getBitmap().getPixel(0, 0));
   }

   /** The colour that the lock screen shows behind its clock, top left. */
   static int lockScreenColour(HideActivity preview) {
      // Reads the private lockView field, draws the whole view and samples pixel (2, 2) near its
      // top-left corner.
      View lock = ReflectionHelpers.getField(preview, "lock" + "View");
      Bitmap screen = Bitmap.createBitmap(lock.getWidth(), lock.getHeight(), Bitmap.Config.ARGB_8888);
      lock.draw(new Canvas(screen));
      return screen.getPixel(2, 2);
   }

   /** A picture whose left ninth (the eighth the lock screen adds to the screen's width) is red. */
   private File picture() throws Exception {
      // Written under the app's files directory, so the lock screen can open it by path.
      File file = new File(this.app.getFilesDir(), "picked.png");
      // 900 px wide with the first 100 px red: 100/900 is one ninth. A width of w/8 extra makes
      // 9w/8 in all, and w/8 of that is one ninth.
      Bitmap picked = Bitmap.createBitmap(900, 1600, Bitmap.Config.ARGB_8888);
      picked.eraseColor(0xFF884400);
      Canvas left = new Canvas(picked);
      // The clip limits drawColor to the left 100 px strip.
      left.clipRect(0, 0, 100, 1600);
      left.drawColor(0xFFFF0000);
      try(FileOutputStream out = new FileOutputStream(file)) {
         picked.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      return file;
   }

   @Test
   public void lockScreenWallpaperMovesByItsExtraWidthAcrossThePages() throws Exception {
      this.settings.setWallpaperPath(this.picture().getPath());
      this.settings.setPasswordUnlock(true);
      // Built without an intent, the preview reads the saved path.
      HideActivity preview = Robolectric.buildActivity(HideActivity.class).setup().get();
      ShadowLooper.idleMainLooper();
      // The first page shown is not page 0: the picture is offset there, so the top-left is brown
      // rather than red.
      assertEquals(0xFF884400, lockScreenColour(preview));
      View lock = ReflectionHelpers.getField(preview, "lock" + "View");
      ((ViewPager)lock.findViewById(R.id.lock_viewpager)).setCurrentItem(0, false);
      assertEquals(0xFFFF0000, lockScreenColour(preview));
   }

   @Test
   public void galleryWallpaperIsSavedAndShownByTheLockScreen() throws Exception {
      File file = this.picture();

      MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
      this.nextStarted();
      main.findViewById(R.id.main_set_wallpaper).performClick();
      Intent pick = this.nextStarted();
      // The pick intent asks for any image type.
      assertEquals(Intent.ACTION_PICK, pick.getAction());
      assertEquals("image/*", pick.getType());

      // A picker whose provider gives no cursor, or a row without the file path, changes nothing.
      shadowOf(main.getContentResolver()).setCursor(Uri.parse("content://picker/2"), new BaseCursor() {
         @Override public boolean moveToFirst() { return true; }
         @Override public int getColumnIndex(String column) { return -1; }
         // Throws if a column is read, so reaching getString with no _data column would fail the
         // test.
         @Override public String getString(int column) { throw new IllegalStateException("column " + column); }
         @Override public void close() { }
      });
      // picker/1 has no cursor registered and picker/2's cursor has no _data column; neither
      // result saves a path.
      for(String picked : new String[] { "content://picker/1", "content://picker/2" }) {
         shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(picked)));
      }
      assertEquals("", this.settings.getWallpaperPath());

      Uri uri = Uri.parse("content://gallery/images/7");
      shadowOf(main.getContentResolver()).setCursor(uri, new BaseCursor() {
         @Override public boolean moveToFirst() { return true; }
         // Only the _data column resolves, and it gives the picture's file path.
         @Override public int getColumnIndex(String column) { return "_data".equals(column) ? 0 : -1; }
         @Override public String getString(int column) { return file.getPath(); }
         @Override public void close() { }
      });
      // A result whose row has the path saves that path as the wallpaper.
      shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
      assertEquals(file.getPath(), this.settings.getWallpaperPath());

      main.findViewById(R.id.main_preview).performClick();
      // The preview row starts HideActivity; built from that intent, it shows the picked picture's
      // brown top-left.
      HideActivity preview = Robolectric.buildActivity(HideActivity.class, this.nextStarted()).setup().get();
      ShadowLooper.idleMainLooper();
      assertEquals(0xFF884400, lockScreenColour(preview));

      // Once the saved file is deleted, the lock screen draws a different colour instead of the
      // picture.
      file.delete();
      HideActivity fallback = Robolectric.buildActivity(HideActivity.class).setup().get();
      ShadowLooper.idleMainLooper();
      assertEquals(0xFF1A237E, lockScreenColour(fallback));
   }
}
