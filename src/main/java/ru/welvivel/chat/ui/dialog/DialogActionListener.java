/*
 * Callback pair for a dialog's two buttons; ExitButtonListener calls one, then dismisses the
 * dialog.
 */
package ru.welvivel.chat.ui.dialog;

public interface DialogActionListener {

	void onPositiveClick();

	void onNegativeClick();
}
