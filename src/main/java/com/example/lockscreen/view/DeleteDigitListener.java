/*
 * Removes the last digit typed into PasswordView: each click shortens the view's shared
 * enteredDigits list by one and sets that digit's point image back to hollow.
 */
package com.example.lockscreen.view;

import android.view.View;

import com.btslockscreen.btskpopimg.R;

final class DeleteDigitListener implements View.OnClickListener {
	private final PasswordView passwordview;
	    
	DeleteDigitListener(PasswordView passwordview) {
		this.passwordview = passwordview;
	}

	@Override
	public final void onClick(View view) {
		// The checks run from the smallest size up, so after one removal the size is below every
		// later check and each click removes one digit; an empty list matches none.
		if (passwordview.enteredDigits.size() == 1) {
			passwordview.enteredDigits.remove(0);
			passwordview.pointOne.setImageResource(R.drawable.hollow_point);
		}
		if (passwordview.enteredDigits.size() == 2) {
			passwordview.enteredDigits.remove(1);
			passwordview.pointTwo.setImageResource(R.drawable.hollow_point);
		}
		if (passwordview.enteredDigits.size() == 3) {
			passwordview.enteredDigits.remove(2);
			passwordview.pointThree.setImageResource(R.drawable.hollow_point);
		}
		if (passwordview.enteredDigits.size() == 4) {
			passwordview.enteredDigits.remove(3);
			passwordview.pointFour.setImageResource(R.drawable.hollow_point);
		}
	}

}
