package com.example.lockscreen.core;

import android.graphics.Bitmap;

/**
 * ImageLoader's memory cache, sized in bytes: each bitmap weighs its byte count.
 */
final class BitmapCache extends android.support.v4.c.f {

   BitmapCache(ImageLoader loader, int maxBytes) {
      super(maxBytes);
   }

   @Override
   protected int sizeOf(Object key, Object value) {
      return ((Bitmap)value).getByteCount();
   }
}
