/*
 * Inflates the menu layout, finds each item by its id and gives every item one click listener
 * bound to this fragment. The listener reaches the activity through getMenuActions.
 */
package ru.welvivel.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.welvivel.chat.R;
import ru.welvivel.chat.ui.fragment.BaseFragment;

/**
 * The side menu; its items are in the order of enums.Screen.
 */
public class MainMenuFragment extends BaseFragment {
	/**
	 * These indexes match the positions in itemIds and menuItems, so reordering one means
	 * reordering the other.
	 */
	static final int HOME = 0;
	static final int ROOMS = 1;
	static final int ABOUT = 2;
	static final int SETTINGS = 3;
	static final int PROFILE = 4;
	static final int LOGOUT = 5;

	private static final int[] itemIds = {R.id.menu_item_home, R.id.menu_item_rooms, R.id.menu_item_about,
			R.id.menu_item_settings, R.id.menu_item_profile, R.id.menu_item_logout};

	View[] menuItems;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
		View content = inflater.inflate(R.layout.ui_main_menu, container, false);
		View.OnClickListener listener = new MenuClickListener(this);
		menuItems = new View[itemIds.length];
		for (int i = 0; i < itemIds.length; i++) {
			menuItems[i] = content.findViewById(itemIds[i]);
			menuItems[i].setOnClickListener(listener);
		}
		return content;
	}

	MenuActions getMenuActions() {
		// The cast throws if the host activity does not implement MenuActions.
		return (MenuActions) getActivity();
	}
}
