package com.example.lockscreen.core;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

/**
 * Decodes one image for ImageLoader off the main thread; params are (url, width, height), the url
 * being a drawable id or a file path.
 */
final class ImageLoadTask extends AsyncTask<Object, Void, Bitmap> {
   final ImageLoader owner;
   private final ImageView view;
   private String url;

   ImageLoadTask(ImageLoader loader, ImageView view) {
      this.owner = loader;
      this.view = view;
   }

   @Override
   protected Bitmap doInBackground(Object... params) {
      // Kept for onPostExecute, which compares it with the view's tag.
      this.url = (String)params[0];
      ImageRequest request;
      Bitmap bitmap;
      // Only an all-digit string is a drawable id; a sign, letter or slash makes it a file path.
      if(TextUtils.isDigitsOnly(this.url)) {
         request = ImageRequest.fromResource(Integer.parseInt(this.url));
      } else {
         request = new ImageRequest("file");
         request.path = this.url;
      }

      // Both must be Integers; a 0 in either turns off sampling in ImageUtils.
      request.width = (Integer)params[1];
      request.height = (Integer)params[2];
      if(request.scheme.equals("file")) {
         bitmap = ImageUtils.decodeFile(request);
      } else {
         bitmap = ImageUtils.decodeResource(this.owner.context, request);
      }

      if(bitmap != null) {
         // Cached under the url from the background thread; a failed decode is not cached.
         this.owner.cache.put(this.url, bitmap);
      }

      return bitmap;
   }

   @Override
   protected void onPostExecute(Bitmap bitmap) {
      // The view may have been handed another url while this one was decoding.
      if(bitmap != null && this.url.equals(this.view.getTag())) {
         this.view.setImageBitmap(bitmap);
      }
   }
}
