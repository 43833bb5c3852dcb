package com.example.lockscreen.core;

/**
 * What to decode (a file path or a drawable id) and at what size.
 */
public final class ImageRequest {
   /**
    * "file" for a path, "resource" for a drawable id.
    */
   public final String scheme;
   public String path;
   public int resId;
   /**
    * 0 in width or height means no sampling; scaleToFit needs both above 0, since
    * createScaledBitmap rejects a zero size.
    */
   public int width;
   public int height;
   /**
    * Scales the decoded image to exactly width x height; otherwise it is only sampled down to
    * about that size.
    */
   public boolean scaleToFit;

   public ImageRequest(String scheme) {
      this.scheme = scheme;
   }

   /**
    * path stays null and the size 0 until the caller sets them.
    */
   public static ImageRequest fromResource(int resId) {
      ImageRequest request = new ImageRequest("resource");
      request.resId = resId;
      return request;
   }
}
