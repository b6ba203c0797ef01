/*
 * Dispatches a main menu click to the matching MenuActions method by comparing the clicked view
 * against the slots of the fragment's menuItems array.
 */
package ru.welvivel.chat.ui;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
	final MainMenuFragment fragment;

	MenuClickListener(MainMenuFragment mainMenuFragment) {
		fragment = mainMenuFragment;
	}

	/**
	 * Views are compared by reference. A view that matches none of the six slots is ignored, and
	 * getMenuActions is called only after a slot matches.
	 */
	public void onClick(View v) {
		if (v == fragment.menuItems[MainMenuFragment.ROOMS]) {
			fragment.getMenuActions().openRooms();
		}
		else if (v == fragment.menuItems[MainMenuFragment.ABOUT]) {
			fragment.getMenuActions().openAbout();
		}
		else if (v == fragment.menuItems[MainMenuFragment.LOGOUT]) {
			fragment.getMenuActions().logout();
		}
		else if (v == fragment.menuItems[MainMenuFragment.SETTINGS]) {
			fragment.getMenuActions().openSettings();
		}
		else if (v == fragment.menuItems[MainMenuFragment.HOME]) {
			fragment.getMenuActions().openHome();
		}
		else if (v == fragment.menuItems[MainMenuFragment.PROFILE]) {
			fragment.getMenuActions().openProfile();
		}
	}
}
