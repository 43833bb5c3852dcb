/*
 * Lets the user pick a screen delay from a list of check-box rows and, on confirm, writes it both
 * to LockSettings and to the system screen-off timeout. onCreate loads the delay values from a
 * resource array, finds the row that matches the stored delay in milliseconds, and wires each
 * row's check box and label. selectedIndex is the state shared by the row listeners,
 * updateCheckBoxes and delayClick. Entries at index 0 and 1 count in seconds and later ones count
 * in minutes, both when matching and when saving.
 */
package com.example.lockscreen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.btslockscreen.btskpopimg.R;
import com.example.lockscreen.core.LockSettings;

public class DelayActivity extends Activity {
   int selectedIndex;
   private int[] delayTimes = new int[7];
   /**
    * checkBoxes gets seven slots because delayTimes is still the initial seven-element array when
    * this initializer runs; onCreate later replaces delayTimes but never resizes this array.
    */
   CheckBox[] checkBoxes = new CheckBox[this.delayTimes.length];
   private int savedDelay;
   private ViewGroup rootView;

   /**
    * Writing SCREEN_OFF_TIMEOUT needs the platform permission to modify system settings; any
    * exception is only logged, and the caller carries on as if the write had worked.
    */
   private void setScreenOffTimeout(int delay) {
      try {
         Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, delay);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   // Checks only the box of the selected delay.
   final void updateCheckBoxes() {
      for(int i = 0; i < this.checkBoxes.length; ++i) {
         this.checkBoxes[i].setChecked(i == this.selectedIndex);
      }
   }

   public void delayClick(View view) {
      switch(view.getId()) {
      case R.id.delay_back:
         this.finish();
         break;
      case R.id.delay_confirm:
         // Nothing is saved while the lock is disabled, but the activity still closes.
         if(LockSettings.getInstance().isLockEnabled()) {
            // The first two entries are seconds, the rest minutes.
            if(this.selectedIndex > 1) {
               // Example: a value of 5 at index 2 is stored as 5 × 60000 = 300000 ms, the same
               // number that onCreate compares against.
               LockSettings.getInstance().setScreenDelay(60000 * this.delayTimes[this.selectedIndex]);
               this.setScreenOffTimeout(60000 * this.delayTimes[this.selectedIndex]);
            } else {
               this.setScreenOffTimeout(1000 * this.delayTimes[this.selectedIndex]);
               LockSettings.getInstance().setScreenDelay(1000 * this.delayTimes[this.selectedIndex]);
            }
         }

         this.finish();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_delay);
      // Called only for its side effect: the static getScreenDelay reads preferences that exist
      // only after the instance has been built.
      LockSettings.getInstance();
      this.savedDelay = LockSettings.getScreenDelay();
      this.delayTimes = this.getResources().getIntArray(R.array.delayTime);

      int i;
      // If several entries match, the last one wins; if none does, selectedIndex keeps its default
      // 0 and the first row is checked.
      for(i = 0; i < this.delayTimes.length; ++i) {
         boolean matches;
         if(i > 1) {
            matches = 60000 * this.delayTimes[i] == this.savedDelay;
         } else {
            matches = 1000 * this.delayTimes[i] == this.savedDelay;
         }

         if(matches) {
            this.selectedIndex = i;
         }
      }

      this.rootView = (ViewGroup)this.findViewById(R.id.delay_rootview);

      for(i = 0; i < this.checkBoxes.length; ++i) {
         // Assumes the root view's first children are the rows, in the same order as the delay
         // array.
         View item = this.rootView.getChildAt(i);
         this.checkBoxes[i] = (CheckBox)item.findViewById(R.id.check_box);
         this.checkBoxes[i].setChecked(i == this.selectedIndex);
         this.checkBoxes[i].setOnClickListener(new DelayItemClickListener(this, i));
         // Only rows that have a value in the resource array get a label.
         if(i < this.delayTimes.length) {
            TextView nameView;
            StringBuilder label;
            if(i < 2) {
               nameView = (TextView)item.findViewById(R.id.name);
               String seconds = String.valueOf(this.delayTimes[i]);
               label = new StringBuilder(seconds);
               nameView.setText(label.append(this.getString(R.string.delay_second)).toString());
            } else {
               nameView = (TextView)item.findViewById(R.id.name);
               String minutes = String.valueOf(this.delayTimes[i]);
               label = new StringBuilder(minutes);
               nameView.setText(label.append(this.getString(R.string.minute)).toString());
            }
         }
      }

   }
}
