/*
 * Numeric error codes stored as shorts and used as keys for SFSErrorCodes messages; SFSHelper
 * registers texts for five of these six codes. The private constructor blocks instantiation.
 */
package ru.welvivel.chat.sfs;

public final class ErrorCode {
   public static final short ERROR_USER_LOGINED = 6;
   public static final short ERROR_ZONE_IS_FULL = 5;
   public static final short ERROR_ROOM_NAME_EXISTS = 12;
   public static final short ERROR_ROOM_NAME_LENGTH = 14;
   public static final short ERROR_ROOM_FULL_ZONE = 16;
   public static final short ERROR_USER_IN_ROOM = 19;

   private ErrorCode() {
      // non instance
   }
}
