/*
 * Handles the password screen's confirm button, which does nothing while owner.firstEntry is true.
 * Before owner.confirmed is set, a press moves the prompt and button text to the confirmation step
 * and clears the input. Once confirmed, a four-digit entry is joined and saved as the unlock
 * password, password unlock is switched on and the screen closes.
 */
package com.example.lockscreen.activity;

import android.view.View;
import android.widget.Toast;

import com.btslockscreen.btskpopimg.R;
import com.example.lockscreen.core.LockSettings;
import com.example.lockscreen.core.LockUtils;

final class PasswordConfirmListener implements View.OnClickListener {
	final PasswordActivity owner;

	PasswordConfirmListener(PasswordActivity m) {
		owner = m;
	}

	@Override
	public final void onClick(View v) {
		if (owner.firstEntry) {
			return;
		}
		if (owner.confirmed) {
			if (owner.entered.size() == 4) {
				LockSettings.getInstance().setUnlockPassword(
						LockUtils.join(owner.entered));
				LockSettings.getInstance().setPasswordUnlock(true);

				Toast.makeText(owner, owner.getString(R.string.save_successful),
						Toast.LENGTH_SHORT).show();
				owner.finish();
			} else {
				Toast.makeText(owner,
						owner.getString(R.string.dailog_re_input),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			owner.promptText.setText(owner.getString(R.string.confirm_password));
			owner.confirmButton.setText(owner.getString(R.string.accomplish));
			owner.clearInput();
		}
	}
}
