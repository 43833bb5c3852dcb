/*
 * Collects a four-digit password twice on a keypad and checks that the two entries match. paClick
 * appends each digit as a string to entered and fills the matching input frame. On the fourth
 * digit it either stores the joined text as the first password or compares the second entry
 * against it. firstEntry and confirmed carry the stage and the outcome to the click listeners set
 * in onCreate, and clearInput and resetFirstEntry let those listeners empty the frames or restart
 * from the first entry.
 */
package com.example.lockscreen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.btslockscreen.btskpopimg.R;
import com.example.lockscreen.core.LockUtils;

import java.util.ArrayList;
import java.util.List;

public class PasswordActivity extends Activity {
   private ImageView backButton;
   private ImageView deleteButton;
   /**
    * True only after a second entry matched the first one.
    */
   boolean confirmed = false;
   ImageView pwdFour;
   ImageView pwdOne;
   TextView promptText;
   ImageView pwdThree;
   ImageView pwdTwo;
   /**
    * Raw list of digit strings; LockUtils.join turns it into the password text, for example
    * "1","2","3","4" becomes "1234".
    */
   List entered = new ArrayList();
   boolean firstEntry = true;
   /**
    * Null until the first four digits have been entered.
    */
   private String firstPassword;
   TextView confirmButton;

   /**
    * Empties the digit list and resets all four frames, so the next press fills the first frame
    * again.
    */
   final void clearInput() {
      this.entered.clear();
      this.pwdOne.setImageResource(R.drawable.password_input_frame);
      this.pwdTwo.setImageResource(R.drawable.password_input_frame);
      this.pwdThree.setImageResource(R.drawable.password_input_frame);
      this.pwdFour.setImageResource(R.drawable.password_input_frame);
   }

   /**
    * Only moves back to the first stage; firstPassword keeps its value until the next four digits
    * replace it.
    */
   final void resetFirstEntry() {
      this.firstEntry = true;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_password);
      this.pwdOne = (ImageView)this.findViewById(R.id.password_activity_PwdOne);
      this.pwdTwo = (ImageView)this.findViewById(R.id.password_activity_PwdTwo);
      this.pwdThree = (ImageView)this.findViewById(R.id.password_activity_PwdThree);
      this.pwdFour = (ImageView)this.findViewById(R.id.password_activity_PwdFour);
      this.backButton = (ImageView)this.findViewById(R.id.password_activity_back);
      this.deleteButton = (ImageView)this.findViewById(R.id.password_activity_delete);
      this.confirmButton = (TextView)this.findViewById(R.id.password_activity_accomplish);
      this.promptText = (TextView)this.findViewById(R.id.password_activity_prompt);
      this.backButton.setOnClickListener(new BackClickListener(this));
      this.deleteButton.setOnClickListener(new PasswordClearListener(this));
      this.confirmButton.setOnClickListener(new PasswordConfirmListener(this));
   }

   public void paClick(View view) {
      // At four digits further presses are ignored until clearInput empties the list; this also
      // holds right after the first entry, because it is not cleared here.
      if(this.entered.size() < 4) {
         switch(view.getId()) {
         case R.id.password_activity_number_one:
            this.entered.add("1");
            break;
         case R.id.password_activity_number_two:
            this.entered.add("2");
            break;
         case R.id.password_activity_number_three:
            this.entered.add("3");
            break;
         case R.id.password_activity_number_four:
            this.entered.add("4");
            break;
         case R.id.password_activity_number_five:
            this.entered.add("5");
            break;
         case R.id.password_activity_number_six:
            this.entered.add("6");
            break;
         case R.id.password_activity_number_seven:
            this.entered.add("7");
            break;
         case R.id.password_activity_number_eight:
            this.entered.add("8");
            break;
         case R.id.password_activity_number_nine:
            this.entered.add("9");
            break;
         case R.id.password_activity_number_zero:
            this.entered.add("0");
         }

         // Only the frame for the new length is painted; a view id that matches no digit adds
         // nothing and just repaints the current frame.
         if(this.entered.size() == 1) {
            this.pwdOne.setImageResource(R.drawable.password_input);
         }

         if(this.entered.size() == 2) {
            this.pwdTwo.setImageResource(R.drawable.password_input);
         }

         if(this.entered.size() == 3) {
            this.pwdThree.setImageResource(R.drawable.password_input);
         }

         if(this.entered.size() == 4) {
            this.pwdFour.setImageResource(R.drawable.password_input);
            // First entry stores the password, the second one must match it.
            if(this.firstEntry) {
               this.firstPassword = LockUtils.join(this.entered);
               this.confirmButton.setText(this.getString(R.string.next));
               this.firstEntry = false;
            } else {
               String repeated = LockUtils.join(this.entered);
               // On a mismatch the input is cleared but firstEntry stays false, so the next four
               // digits are compared with the same first password.
               if(!this.firstPassword.equals(repeated)) {
                  this.promptText.setText(this.getString(R.string.password_mismatch));
                  this.clearInput();
                  this.confirmed = false;
               } else {
                  this.promptText.setText(this.getString(R.string.confirm_password_complete));
                  this.confirmed = true;
               }
            }
         }
      }

   }
}
