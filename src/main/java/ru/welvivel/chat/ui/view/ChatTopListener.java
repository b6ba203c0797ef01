/*
 * Notifications for the chat top bar; ChatActivity answers both by rerunning the top fragment's
 * init.
 */
package ru.welvivel.chat.ui.view;

public interface ChatTopListener {

	public void onStatusChanged();

	public void onTitleChanged();
}
