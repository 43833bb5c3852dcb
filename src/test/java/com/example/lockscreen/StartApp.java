/*
 * Renders the settings screen with Robolectric's native graphics and dumps it. MainActivity is set
 * up, its window's decor view is drawn into a bitmap and written as a PNG, then the visible texts
 * are printed in view-tree order.
 */
package com.example.lockscreen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lockscreen.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app the way Android does, on Robolectric: opens the settings screen, writes a
 * picture of it to target/start.png and prints the texts that it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

   @Test
   public void start() throws Exception {
      Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
      View screen = activity.getWindow().getDecorView();
      // After setup the decor view has been laid out, so its width and height size the ARGB_8888
      // bitmap.
      Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
      screen.draw(new Canvas(bitmap));
      try (FileOutputStream out = new FileOutputStream("target/start.png")) {
         // PNG is lossless; the quality value of 100 does not change the output.
         bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("Screen written to target/start.png; it shows:");
      print(screen);
   }

   /**
    * Walks the tree depth first. isShown() is false when the view or any ancestor is not visible,
    * so texts inside hidden groups are skipped too.
    */
   private static void print(View view) {
      if (view instanceof TextView && view.isShown()) {
         System.out.println("  " + ((TextView) view).getText());
      } else if (view instanceof ViewGroup) {
         ViewGroup group = (ViewGroup) view;
         for (int i = 0; i < group.getChildCount(); i++) {
            print(group.getChildAt(i));
         }
      }
   }
}
