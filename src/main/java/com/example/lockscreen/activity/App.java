package com.example.lockscreen.activity;

import android.app.Application;
import android.content.Context;

import com.example.lockscreen.core.ImageLoader;

/**
 * The application: keeps the context that LockSettings reads and sets up the image loader.
 */
public class App extends Application {
   /**
    * Null until onCreate runs; LockSettings reads it, so it must not be used before the
    * application is created.
    */
   public static Context context;

   @Override
   public void onCreate() {
      super.onCreate();
      context = this.getApplicationContext();
      // The loader keeps this context for decoding drawable ids in ImageLoadTask.
      ImageLoader.getInstance().init(context);
   }
}
