/*
 * Exit dialog callbacks; it adds nothing to DialogActionListener but names the listener type that
 * ExitDialogFragment takes.
 */
package ru.welvivel.chat.ui.dialog;

public interface ExitDialogListener extends DialogActionListener {

}
