/*
 * Decodes a drawable or a file in two passes. The first pass reads only the bounds so a
 * power-of-two sample size can be chosen. The second pass decodes the pixels at that sample and,
 * only when scaleToFit is set, scales them to exactly the requested size.
 */
package com.example.lockscreen.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Decodes images at about the size an ImageRequest asks for.
 */
public final class ImageUtils {
   public static boolean fileExists(String path) {
      return new File(path).exists();
   }

   public static Bitmap decodeResource(Context context, ImageRequest request) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // The bounds-only pass fills outWidth and outHeight without allocating pixels.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeResource(context.getResources(), request.resId, options);
      options.inSampleSize = sampleSize(options, request);
      options.inJustDecodeBounds = false;
      return fit(BitmapFactory.decodeResource(context.getResources(), request.resId, options), request);
   }

   public static Bitmap decodeFile(ImageRequest request) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(request.path, options);
      options.inSampleSize = sampleSize(options, request);
      options.inJustDecodeBounds = false;
      return fit(BitmapFactory.decodeFile(request.path, options), request);
   }

   /**
    * The largest power of two that keeps the decoded image at least the requested size.
    */
   private static int sampleSize(BitmapFactory.Options bounds, ImageRequest request) {
      // Take a 1080x1920 image and a 270x480 request: halving passes at 2 (540>=270, 960>=480), 4
      // passes (270, 480), and 8 fails (135), so 4 is used. A width or height of zero or less
      // keeps 1.
      int sampleSize = 1;
      while(request.width > 0 && request.height > 0
            && bounds.outWidth / (2 * sampleSize) >= request.width
            && bounds.outHeight / (2 * sampleSize) >= request.height) {
         sampleSize *= 2;
      }

      return sampleSize;
   }

   private static Bitmap fit(Bitmap bitmap, ImageRequest request) {
      // A failed decode's null passes straight through. Without scaleToFit the sampled bitmap is
      // returned as is, which may be larger than asked.
      if(bitmap == null || !request.scaleToFit) {
         return bitmap;
      }

      return Bitmap.createScaledBitmap(bitmap, request.width, request.height, true);
   }
}
