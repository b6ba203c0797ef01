package ru.welvivel.chat.ui;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import ru.welvivel.chat.room.RoomName;
import ru.welvivel.chat.protocol.PacketField;
import ru.welvivel.chat.protocol.ParamsPacket;
import ru.welvivel.chat.protocol.RequestType;

class RoomClickListener implements View.OnClickListener {
	final RoomsFragment fragment;

	RoomClickListener(RoomsFragment fr) {
		fragment = fr;
	}

	public void onClick(View v) {
		// Room items carry their RoomName in the view tag. The RoomName object itself goes in as the
		// ROOM_NAME parameter.
		RoomName room = (RoomName) v.getTag();
		if (room == null) {
			// View carries no room
			fragment.log(v.toString());
		}
		else {
			Map params = new HashMap();
			params.put(PacketField.ROOM_NAME, room);
			fragment.client.send(new ParamsPacket(RequestType.JOIN_IN_ROOM, params));
		}
	}
}
