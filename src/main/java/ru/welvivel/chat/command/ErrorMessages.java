package ru.welvivel.chat.command;

import sfs2x.client.util.SFSErrorCodes;

// Russian texts for some of the SmartFox client error codes
class ErrorMessages {

	/**
	 * Overrides the client's texts for these codes. It runs on every connectClient, and repeating
	 * it just sets the same texts again.
	 */
	public static void registerErrorMessages() {
		SFSErrorCodes.setErrorMessage((short) 6, "Пользователь %s уже авторизирован в зоне %s");
		SFSErrorCodes.setErrorMessage((short) 12, "Комната с именем %s уже существует");
		SFSErrorCodes.setErrorMessage((short) 19, "Пользователь уже в комнате %s");
		SFSErrorCodes.setErrorMessage((short) 14, "Bad Room name length - Min: %s; max: %s; passed name length: %s");
		SFSErrorCodes.setErrorMessage((short) 16, "Зона заполнена. Добавление комнат невозможно");
		SFSErrorCodes.setErrorMessage((short) 20, "Комната '%s' заполнена");
	}
}
