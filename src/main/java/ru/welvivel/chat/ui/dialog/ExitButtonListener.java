/*
 * Handles both exit dialog buttons: it calls the matching listener method, then dismisses the
 * dialog. The listener must be set before any click.
 */
package ru.welvivel.chat.ui.dialog;

import android.view.View;

class ExitButtonListener implements View.OnClickListener {

	final ExitDialogFragment dialog;

	ExitButtonListener(ExitDialogFragment owner) {
		this.dialog = owner;
	}

	@Override
	public void onClick(View v) {
		if (v == dialog.positiveButton) {
			dialog.listener.onPositiveClick();
			dialog.dismiss();
		}
		else if (v == dialog.negativeButton) {
			dialog.listener.onNegativeClick();
			dialog.dismiss();
		}
	}
}
