/*
 * Registers Russian message templates with the SFS client for five error codes, with %s slots for
 * values taken from the error; the room-name-length template stays in English. Run
 * initLocaleErrorMessage before errors are reported, since a later call only overwrites the same
 * entries.
 */
package ru.welvivel.chat.sfs;

import sfs2x.client.util.SFSErrorCodes;

/**
 * Helper class for working with SFS.
 */
public class SFSHelper {

   public static void initLocaleErrorMessage() {
      SFSErrorCodes.setErrorMessage(ErrorCode.ERROR_USER_LOGINED, "Пользователь %s уже авторизирован в зоне %s");
      SFSErrorCodes.setErrorMessage(ErrorCode.ERROR_ROOM_NAME_EXISTS, "Комната с именем %s уже существует");
      SFSErrorCodes.setErrorMessage(ErrorCode.ERROR_USER_IN_ROOM, "Пользователь уже в комнате %s");
      SFSErrorCodes.setErrorMessage(ErrorCode.ERROR_ROOM_NAME_LENGTH, "Bad Room name length - Min: %s; max: %s; passed name length: %s");
      SFSErrorCodes.setErrorMessage(ErrorCode.ERROR_ROOM_FULL_ZONE, "Зона заполнена. Добавление комнат невозможно");
   }
}
