/*
 * Stateless helpers that map a digit to its image, format the current time and join password digit
 * strings.
 */
package com.example.lockscreen.core;

import com.btslockscreen.btskpopimg.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class LockUtils {
   /**
    * Digits 1 to 9 get their own image; 0 and any other value, such as 10 or -1, fall back to
    * imag_zero.
    */
   public static int getDigitImage(int digit) {
      int resId = R.drawable.imag_zero;
      switch(digit) {
      case 1:
         resId = R.drawable.imag_one;
         break;
      case 2:
         resId = R.drawable.imag_two;
         break;
      case 3:
         resId = R.drawable.imag_three;
         break;
      case 4:
         resId = R.drawable.imag_four;
         break;
      case 5:
         resId = R.drawable.imag_five;
         break;
      case 6:
         resId = R.drawable.imag_six;
         break;
      case 7:
         resId = R.drawable.imag_seven;
         break;
      case 8:
         resId = R.drawable.imag_eight;
         break;
      case 9:
         resId = R.drawable.imag_nine;
         break;
      }
      return resId;
   }

   public static String getCurrentTime() {
      Date now = new Date();
      // "hh" is a 12-hour clock with no AM/PM marker, so 14:05 formats as "02:05"; the default
      // locale is used.
      return (new SimpleDateFormat("hh:mm")).format(now);
   }

   /**
    * Concatenates the elements in order, casting each to String; an empty list returns an empty
    * string and a non-String element throws ClassCastException.
    */
   public static String join(List parts) {
      String result = "";
      int index = 0;

      while(true) {
         if(index >= parts.size()) {
            return result;
         }

         result = result + (String)parts.get(index);
         ++index;
      }
   }
}
