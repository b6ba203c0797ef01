/*
 * Turns two typed text commands into SFSManager calls, one to join a chat room and one to leave
 * the current room. Matching ignores case, and any other text does nothing. init must run first,
 * because command uses the stored manager.
 */
package ru.welvivel.chat.sfs;

import ru.welvivel.chat.manager.SFSManager;
import ru.welvivel.chat.module.UserModule;

/**
 * For testing
 */
public class SFSTest {

   private SFSManager mSFSManager;
   private UserModule mUserModule;
   
   public static final String CMD_CREATE_NEW_ROOM = "c//room";
   public static final String CMD_LEAVE_FROM_ROOM = "c//leave";
   
   public void init(UserModule pUserModule, SFSManager pSFSManager) {
      mUserModule = pUserModule;
      mSFSManager = pSFSManager;
   }
   
   /**
    * message must not be null, because equalsIgnoreCase is called on it directly.
    */
   public void command(String message) {
      if (message.equalsIgnoreCase(CMD_CREATE_NEW_ROOM) ) {
         mSFSManager.joinInChatRoom();
      } else
      if (message.equalsIgnoreCase(CMD_LEAVE_FROM_ROOM) ) {
         mSFSManager.leaveFromRoom();
      } 
   }
}
