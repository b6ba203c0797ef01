/*
 * Delayed task whose every tick asks the rooms fragment to request the room list again.
 */
package ru.welvivel.chat.ui;

import ru.welvivel.chat.ui.fragment.DelayedRunner;

class RoomsRefreshTask extends DelayedRunner {
	final RoomsFragment fragment;

	RoomsRefreshTask(RoomsFragment fr) {
		fragment = fr;
	}

	@Override
	protected void onTick() {
		fragment.requestRooms();
	}
}
