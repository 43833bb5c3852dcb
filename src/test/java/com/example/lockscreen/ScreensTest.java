/*
 * Drives the password, screen-delay and unlock-animation screens as a user would. Each test opens
 * the settings screen and clicks a row. It checks that the started intent names the expected
 * activity, then builds that activity from the intent. Tests may preset the shared settings object
 * first, so a screen starts from known saved state, and saved results are read back from the same
 * object. Key presses are plain view clicks, made in the order given.
 */
package com.example.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.btslockscreen.btskpopimg.R;
import com.example.lockscreen.activity.AnimationActivity;
import com.example.lockscreen.activity.DelayActivity;
import com.example.lockscreen.activity.MainActivity;
import com.example.lockscreen.activity.PasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The password, screen delay and unlock animation screens, opened from the settings screen.
 */
public class ScreensTest extends AppCase {

   /**
    * Returns the screen that a settings row opens. Robolectric's setup() has already run its
    * creation and resume, so its views are ready to click. The screen is built from the very
    * intent the click sent, so any extras reach it.
    */
   private <T extends Activity> T openFrom(int row, Class<T> screen) {
      MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
      // Discards whatever the settings screen started while opening, so the next call returns the
      // intent sent by the row click.
      this.nextStarted();
      main.findViewById(row).performClick();
      Intent intent = this.nextStarted();
      // Fails here, before any key is pressed, if the row opened a different activity.
      assertEquals(screen.getName(), intent.getComponent().getClassName());
      return Robolectric.buildActivity(screen, intent).setup().get();
   }

   /**
    * Clicks each view id in the order given, so a key sequence is entered digit by digit.
    */
   private static void press(Activity activity, int... keys) {
      for(int key : keys) {
         activity.findViewById(key).performClick();
      }
   }

   private static String text(Activity activity, int id) {
      return ((TextView)activity.findViewById(id)).getText().toString();
   }

   @Test
   public void setPasswordTwiceSavesItAndTurnsPasswordUnlockOn() {
      PasswordActivity screen = this.openFrom(R.id.main_unlock_password, PasswordActivity.class);
      int one = R.id.password_activity_number_one;
      int two = R.id.password_activity_number_two;
      int seven = R.id.password_activity_number_seven;
      // Entering 1-2-7-7 on the first pass only turns the button into Next. Nothing is saved until
      // a second entry matches.
      press(screen, one, two, seven, seven);
      assertEquals(screen.getString(R.string.next), text(screen, R.id.password_activity_accomplish));
      press(screen, R.id.password_activity_accomplish);
      assertEquals(screen.getString(R.string.confirm_password), text(screen, R.id.password_activity_prompt));
      assertEquals(screen.getString(R.string.accomplish), text(screen, R.id.password_activity_accomplish));

      // 1-2-7-1 differs from 1-2-7-7 in the last digit. The prompt reports the mismatch and the
      // fourth box shows the empty frame again, so confirmation restarts from the first digit.
      press(screen, one, two, seven, one);
      assertEquals(screen.getString(R.string.password_mismatch), text(screen, R.id.password_activity_prompt));
      assertEquals(R.drawable.password_input_frame, imageOf((ImageView)screen.findViewById(R.id.password_activity_PwdFour)));

      // A matching entry marks confirmation complete, but the password is saved only when the
      // accomplish button is pressed.
      press(screen, one, two, seven, seven);
      assertEquals(screen.getString(R.string.confirm_password_complete), text(screen, R.id.password_activity_prompt));
      press(screen, R.id.password_activity_accomplish);
      assertEquals("1277", this.settings.getUnlockPassword());
      assertTrue(this.settings.isPasswordUnlock());
      assertTrue(screen.isFinishing());
   }

   @Test
   public void passwordDeleteKeyRemovesTheLastDigitAndBackCloses() {
      PasswordActivity screen = this.openFrom(R.id.main_unlock_password, PasswordActivity.class);
      // 1, 2, 3 then delete leaves 1-2: the second box stays filled and the third is empty again.
      press(screen, R.id.password_activity_number_one, R.id.password_activity_number_two,
            R.id.password_activity_number_three, R.id.password_activity_delete);
      assertEquals(R.drawable.password_input, imageOf((ImageView)screen.findViewById(R.id.password_activity_PwdTwo)));
      assertEquals(R.drawable.password_input_frame, imageOf((ImageView)screen.findViewById(R.id.password_activity_PwdThree)));
      // Adding 4 and 5 gives 1-2-4-5. The accomplish button moves on to confirmation, and the same
      // four digits complete it.
      press(screen, R.id.password_activity_number_four, R.id.password_activity_number_five,
            R.id.password_activity_accomplish, R.id.password_activity_number_one,
            R.id.password_activity_number_two, R.id.password_activity_number_four,
            R.id.password_activity_number_five);
      assertEquals(screen.getString(R.string.confirm_password_complete), text(screen, R.id.password_activity_prompt));

      // Back after a complete confirmation but before pressing accomplish saves nothing, so the
      // stored password stays empty.
      press(screen, R.id.password_activity_back);
      assertTrue(screen.isFinishing());
      assertEquals("", this.settings.getUnlockPassword());
   }

   /**
    * Every row holds its own checkbox under the same id, so the row index picks which checkbox is
    * returned.
    */
   private static CheckBox row(ViewGroup rows, int index) {
      return (CheckBox)rows.getChildAt(index).findViewById(R.id.check_box);
   }

   /**
    * Fails unless the row at index is the only checked one. An index outside the rows means no row
    * may be checked.
    */
   private static void assertOnlyChecked(ViewGroup rows, int index) {
      for(int i = 0; i < rows.getChildCount(); ++i) {
         assertEquals(i == index, row(rows, i).isChecked());
      }
   }

   @Test
   public void screenDelayIsPickedSavedInMillisecondsAndWrittenToTheSystem() throws Exception {
      // 120000 ms is 2 minutes, which the screen shows as row 3 checked.
      this.settings.setScreenDelay(120000);
      DelayActivity screen = this.openFrom(R.id.main_screen_delay, DelayActivity.class);
      ViewGroup rows = (ViewGroup)screen.findViewById(R.id.delay_rootview);
      assertEquals(7, rows.getChildCount());
      assertEquals("15 s", ((TextView)rows.getChildAt(0).findViewById(R.id.name)).getText().toString());
      assertEquals("10 min", ((TextView)rows.getChildAt(5).findViewById(R.id.name)).getText().toString());
      assertOnlyChecked(rows, 3);

      // Row 5 is "10 min": 10 × 60000 = 600000 ms. Confirm stores that value and also writes it to
      // the system screen_off_timeout setting.
      row(rows, 5).performClick();
      assertOnlyChecked(rows, 5);
      press(screen, R.id.delay_confirm);
      assertEquals(600000, this.settings.getScreenDelay());
      assertEquals(600000, Settings.System.getInt(screen.getContentResolver(), "screen_off_timeout"));
      assertTrue(screen.isFinishing());

      // A reopened screen starts fresh. Picking row 1 saves 30000 ms, i.e. 30 s.
      screen = this.openFrom(R.id.main_screen_delay, DelayActivity.class);
      row((ViewGroup)screen.findViewById(R.id.delay_rootview), 1).performClick();
      press(screen, R.id.delay_confirm);
      assertEquals(30000, this.settings.getScreenDelay());
   }

   @Test
   public void screenDelayWithTheLockDisabledOrBackSavesNothing() {
      this.settings.setScreenDelay(60000);
      // With the lock disabled, confirm closes the screen but keeps the old 60000 ms delay.
      this.settings.setLockEnabled(false);
      DelayActivity screen = this.openFrom(R.id.main_screen_delay, DelayActivity.class);
      row((ViewGroup)screen.findViewById(R.id.delay_rootview), 6).performClick();
      press(screen, R.id.delay_confirm);
      assertEquals(60000, this.settings.getScreenDelay());
      assertTrue(screen.isFinishing());

      this.settings.setLockEnabled(true);
      screen = this.openFrom(R.id.main_screen_delay, DelayActivity.class);
      row((ViewGroup)screen.findViewById(R.id.delay_rootview), 6).performClick();
      // With the lock enabled again, Back discards the picked row.
      press(screen, R.id.delay_back);
      assertEquals(60000, this.settings.getScreenDelay());
      assertTrue(screen.isFinishing());
   }

   @Test
   public void unlockAnimationIsPickedAndSaved() {
      // Stored index 3 selects row 3. The 12 rows take their names, in order, from the
      // animationName array, checked here at the last row.
      this.settings.setUnlockAnimation(3);
      AnimationActivity screen = this.openFrom(R.id.main_unlock_animation, AnimationActivity.class);
      ViewGroup rows = (ViewGroup)screen.findViewById(R.id.rootview);
      String[] names = screen.getResources().getStringArray(R.array.animationName);
      assertEquals(12, rows.getChildCount());
      assertEquals(names[11], ((TextView)rows.getChildAt(11).findViewById(R.id.name)).getText().toString());
      assertOnlyChecked(rows, 3);

      // The row index itself is what is stored: picking row 8 saves 8.
      row(rows, 8).performClick();
      assertOnlyChecked(rows, 8);
      press(screen, R.id.animation_confirm);
      assertEquals(8, this.settings.getUnlockAnimation());
      assertTrue(screen.isFinishing());

      // Back throws away the row 1 pick, leaving 8.
      screen = this.openFrom(R.id.main_unlock_animation, AnimationActivity.class);
      row((ViewGroup)screen.findViewById(R.id.rootview), 1).performClick();
      press(screen, R.id.animation_back);
      assertEquals(8, this.settings.getUnlockAnimation());
      assertTrue(screen.isFinishing());
   }
}
