/*
 * Holds the zone-wide user and room counts and the user's status, starting at zero and OFFLINE.
 * The package-private constructor limits creation to this package.
 */
package ru.welvivel.chat.session;

import ru.welvivel.chat.enums.UserStatus;

public class ZoneState {
	int userCount;
	int roomCount;

	UserStatus status = UserStatus.OFFLINE;

	ZoneState() {
	}

	public int getUserCount() {
		return userCount;
	}

	public void setUserCount(int userCount) {
		this.userCount = userCount;
	}

	public void setStatus(UserStatus status) {
		this.status = status;
	}

	public UserStatus getStatus() {
		return status;
	}

	public void setRoomCount(int roomCount) {
		this.roomCount = roomCount;
	}

}
