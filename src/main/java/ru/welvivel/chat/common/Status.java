/*
 * Maps a connection or login outcome to a status code: type 1 means connected or online, and any
 * other type means error.
 */
package ru.welvivel.chat.common;

import ru.welvivel.chat.data.ConnectionData;
import ru.welvivel.chat.data.LoginData;
import ru.welvivel.chat.enums.UserStatus;

/**
 * The UserStatus code of an outcome of the older form.
 */
public class Status {

	public static int getStatus(ConnectionData data) {
		return (data.type == 1 ? UserStatus.CONNECTED : UserStatus.ERROR).getCode();
	}

	public static int getStatus(LoginData data) {
		return (data.type == 1 ? UserStatus.ONLINE : UserStatus.ERROR).getCode();
	}
}
