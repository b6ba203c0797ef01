package ru.welvivel.chat.command;

import android.util.SparseArray;

import java.util.List;

import ru.welvivel.chat.profile.UserProfile;
import ru.welvivel.chat.room.RoomInfo;
import ru.welvivel.chat.room.RoomKind;
import ru.welvivel.chat.session.Session;
import ru.welvivel.chat.session.ZoneState;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.User;

/**
 * Caches users of the joined room and the visible rooms of the ALL group, keyed by id. session
 * must be set before join or enter events arrive, since they write through session.getMessageHistory().
 */
abstract class RoomTracker extends ChatListener {

	protected Session session;

	protected SparseArray<UserProfile> usersById = new SparseArray<UserProfile>();
	protected SparseArray<RoomInfo> roomsById = new SparseArray<RoomInfo>();
	protected ZoneState zoneState;

	protected void onRoomJoined(Room room) {
		// Only the local cache is cleared so it holds just the new room; zone entries are added on
		// top of earlier ones.
		usersById.clear();
		List<User> roomUserList = room.getUserList();
		for (User user : roomUserList) {
			UserProfile userInfo = ChatHelper.toUserInfo(user);
			usersById.put(user.getId(), userInfo);
			session.getMessageHistory().putEntry(user.getId(), userInfo);
		}
	}

	protected void onUserEnterRoom(User user, Room room) {
		UserProfile userInfo = ChatHelper.toUserInfo(user);
		usersById.put(user.getId(), userInfo);
		session.getMessageHistory().putEntry(user.getId(), userInfo);
	}

	protected void onUserExitRoom(User user, Room room) {
		// Removes the user from the local cache only; the zone entry stays.
		usersById.remove(user.getId());
	}

	protected void onLogin() {
		// Collect information about rooms with all user types
		roomsById.clear();
		List<Room> roomList = client.getRoomList();
		String allRoomKind = RoomKind.ALL.toString();
		for (Room room : roomList) {
			// Keeps only rooms that are not hidden and whose group id equals RoomKind.ALL, case
			// ignored.
			boolean accepted = room.getGroupId().equalsIgnoreCase(allRoomKind)
					&& !room.isHidden();
			if (!accepted)
				continue;

			RoomInfo roomInfo = ChatHelper.toRoomInfo(room);
			roomsById.put(room.getId(), roomInfo);
		}
	}

	void updateRoomUserCounts() {
		List<Room> roomList = client.getRoomList();
		String allRoomKind = RoomKind.ALL.toString();
		for (Room room : roomList) {
			boolean accepted = room.getGroupId().equalsIgnoreCase(allRoomKind)
					&& !room.isHidden();
			if (!accepted)
				continue;

			int userCount = room.getUserCount();
			// A room created after login is cached here, as onLogin caches the others.
			RoomInfo roomInfo = roomsById.get(room.getId());
			if (roomInfo == null) {
				roomInfo = ChatHelper.toRoomInfo(room);
				roomsById.put(room.getId(), roomInfo);
			}
			roomInfo.setUserCount(userCount);
		}
	}

}
