package com.example.lockscreen.core;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * ImageLoader's memory cache, sized in bytes: each bitmap weighs its byte count.
 */
final class BitmapCache extends LruCache<String, Bitmap> {

   BitmapCache(int maxBytes) {
      super(maxBytes);
   }

   @Override
   protected int sizeOf(String key, Bitmap value) {
      // Weighing by bytes makes maxBytes a byte budget, not a count of bitmaps.
      return value.getByteCount();
   }
}
