/*
 * A DelayedRunner tied to one ExitDialogFragment, which sets its 60000 ms delay and starts and
 * stops it with the dialog.
 */
package ru.welvivel.chat.ui.dialog;

import ru.welvivel.chat.ui.fragment.DelayedRunner;

class DialogTimeoutTimer extends DelayedRunner {

	final ExitDialogFragment dialog;

	DialogTimeoutTimer(ExitDialogFragment owner) {
		this.dialog = owner;
	}

	@Override
	protected void onTick() {
	}
}
