/*
 * A rooms request that, when executed, notifies the rooms fragment's adapter so the grid redraws
 * from the list.
 */
package ru.welvivel.chat.ui;

import ru.welvivel.chat.protocol.ObjectRequest;
import ru.welvivel.chat.protocol.RequestType;

class RoomsListRequest extends ObjectRequest {
	final RoomsFragment fragment;

	RoomsListRequest(RoomsFragment fr, RequestType type, Object rooms) {
		super(type, rooms);
		fragment = fr;
	}

	@Override
	public void execute() {
		fragment.roomAdapter.notifyDataSetChanged();
	}
}
