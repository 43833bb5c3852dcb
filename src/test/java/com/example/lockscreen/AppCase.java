/*
 * Base for the Robolectric tests. Before each test it clears the LockSettings and LockController
 * singletons so they are rebuilt, and gives every MediaPlayer a 200 ms clip. It also offers
 * helpers for started intents and for a view's image resource.
 */
package com.example.lockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.example.lockscreen.core.LockController;
import com.example.lockscreen.core.LockSettings;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the tests share: each test is a fresh process, so the app's singletons start again.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
   protected Application app;
   protected LockSettings settings;

   @Before
   public void freshProcess() {
      // The private static field is cleared by reflection, so renaming it in either class breaks
      // every test.
      ReflectionHelpers.setStaticField(LockSettings.class, "instance", null);
      ReflectionHelpers.setStaticField(LockController.class, "instance", null);
      // Every data source gets a 200 ms duration and no preparation delay, so completion listeners
      // fire after 200 ms of looper time.
      ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
      this.app = RuntimeEnvironment.getApplication();
      this.settings = LockSettings.getInstance();
   }

   protected Intent nextStarted() {
      // Removes and returns the oldest recorded activity start, or null when none remain.
      return shadowOf(this.app).getNextStartedActivity();
   }

   protected static int imageOf(ImageView view) {
      Drawable drawable = view.getDrawable();
      // Only meaningful for drawables Robolectric created from a resource id.
      return shadowOf(drawable).getCreatedFromResId();
   }
}
