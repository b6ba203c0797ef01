/*
 * Installs message templates into the SmartFox client's error-code table, and SfsManager runs it
 * right after connectClient.
 */
package ru.welvivel.chat.command;

import ru.welvivel.chat.sfs.ErrorCode;
import sfs2x.client.util.SFSErrorCodes;

// Russian texts for some of the SmartFox client error codes
class ErrorMessages {

	/**
	 * Each call replaces the template the client library uses for that code; the %s markers are
	 * filled in order with the parameters reported with the error.
	 */
	public static void registerErrorMessages() {
		SFSErrorCodes.setErrorMessage(ErrorCode.ERROR_USER_LOGINED, "Пользователь %s уже авторизирован в зоне %s");
		SFSErrorCodes.setErrorMessage(ErrorCode.ERROR_ROOM_NAME_EXISTS, "Комната с именем %s уже существует");
		SFSErrorCodes.setErrorMessage(ErrorCode.ERROR_USER_IN_ROOM, "Пользователь уже в комнате %s");
		SFSErrorCodes.setErrorMessage(ErrorCode.ERROR_ROOM_NAME_LENGTH, "Bad Room name length - Min: %s; max: %s; passed name length: %s");
		SFSErrorCodes.setErrorMessage(ErrorCode.ERROR_ROOM_FULL_ZONE, "Зона заполнена. Добавление комнат невозможно");
		SFSErrorCodes.setErrorMessage((short) 20, "Комната '%s' заполнена");
	}
}
