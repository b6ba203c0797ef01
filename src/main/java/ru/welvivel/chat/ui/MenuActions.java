/*
 * Navigation actions that a host supplies for each main menu item.
 */
package ru.welvivel.chat.ui;

public interface MenuActions {
	public void openHome();

	public void openProfile();

	public void openRooms();

	public void openSettings();

	public void openAbout();

	public void logout();
}
