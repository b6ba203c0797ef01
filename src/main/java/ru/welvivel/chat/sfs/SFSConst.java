/*
 * Connection settings and string keys for talking to the SFS server: host, port and zone,
 * parameter names read from and written to request and response objects, request names, a group
 * name and a limit of two users per room. Every field is a compile-time constant, and the private
 * constructor blocks instantiation.
 */
package ru.welvivel.chat.sfs;

public final class SFSConst {
   public static final String SFS_IP = "203.0.113.10";
   public static final int SFS_PORT = 9933;
   public static final String SFS_ZONE = "BasicExamples";
   public static final String PARAM_USER = "user";
   public static final String PARAM_SENDER = "sender";
   public static final String PARAM_MESSAGE = "message";
   public static final String PARAM_ROOM = "room";
   public static final String PARAM_SUCCESS = "success";
   public static final String REQ_WRITE = "write";
   public static final int ROOM_MAX_USERS = 2;
   public static final String PARAM_ERROR_CODE = "errorCode";
   public static final String PARAM_ERROR_MESSAGE = "errorMessage";
   public static final String PARAM_REASON = "reason";
   public static final String PARAM_CHANGED_VARS = "changedVars";
   
   public static final String GROUP_CHAT = "chats";
   public static final String REQ_SUPPORT = "support";
          
   public static final String ROOM_P = "ROOM_PASSWORD_PLACEHOLDER";
   
   private SFSConst() {
      // non instance
   }
}
