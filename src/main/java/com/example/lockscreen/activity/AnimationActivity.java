/*
 * Fills the screen with an AnimationPickerView created in code with this activity as its context,
 * and adds no other behaviour.
 */
package com.example.lockscreen.activity;

import android.app.Activity;
import android.os.Bundle;

import com.example.lockscreen.view.AnimationPickerView;

/**
 * Lets the user pick the unlock animation.
 */
public class AnimationActivity extends Activity {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(new AnimationPickerView(this));
   }
}
