/*
 * Process-wide singleton that sets bitmaps on image views from an in-memory LRU cache. On a cache
 * miss it shows a placeholder and starts a background task on a pool of five threads. init must
 * run before load, because it creates both the cache and the executor.
 */
package com.example.lockscreen.core;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import com.btslockscreen.btskpopimg.R;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ImageLoader {
   Context context;
   LruCache<String, Bitmap> cache;
   private Executor executor;
   private static ImageLoader instance;

   private ImageLoader() {
   }

   public static ImageLoader getInstance() {
      if(instance == null) {
         instance = new ImageLoader();
      }

      return instance;
   }

   public final void init(Context context) {
      this.context = context;
      // Cache gets an eighth of the app's memory class.
      int cacheSize = Math.round(0.125F * (1024 * (1024 * ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass())));
      this.cache = new BitmapCache(cacheSize);
      this.executor = Executors.newFixedThreadPool(5);
   }

   public final void load(String url, ImageView view, int width, int height) {
      // The tag records which url this view was most recently asked to show.
      view.setTag(url);
      Bitmap bitmap = this.cache.get(url);
      if(bitmap != null) {
         view.setImageBitmap(bitmap);
      } else {
         view.setImageResource(R.drawable.def);
         (new ImageLoadTask(this, view)).executeOnExecutor(this.executor, url, width, height);
      }
   }
}
