/*
 * Connects the exit dialog's buttons to ChatActivity: confirming calls leaveChat, while declining
 * leaves the chat open.
 */
package ru.welvivel.chat.ui.chat;

import ru.welvivel.chat.ui.dialog.ExitDialogListener;

class ChatExitHandler implements ExitDialogListener {

	final ChatActivity activity;

	ChatExitHandler(ChatActivity owner) {
		this.activity = owner;
	}

	@Override
	public void onPositiveClick() {
		activity.leaveChat();
	}

	@Override
	public void onNegativeClick() {
	}
}
