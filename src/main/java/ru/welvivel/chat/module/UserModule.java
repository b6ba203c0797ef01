/*
 * Holds the client user's session state: a random name, connection status, user and room counters,
 * two sex filters, a root-admin flag and a DataManager reference, each set and read through plain
 * accessors. The version code and name are static, so calling setVersionInfo on any instance
 * changes what the static getters return for every caller.
 */
package ru.welvivel.chat.module;

import java.util.UUID;

import ru.welvivel.chat.manager.DataManager;

public class UserModule {

   private String mName;
   private int mConnectionStatus;
   private DataManager mDataManager;
   private int mRoomsCount;
   private int mUsersCount;
   private boolean mRootAdmin;
   /**
    * Until setVersionInfo runs, the static getters return "0" and 0.
    */
   private static String mVersionName = "0";
   private static int mVersionCode = 0;
   private int mFilterSexUser;
   private int mFilterSexFriend;

   
   /**
    * Each new instance gets a fresh name at once, so getUserName does not return null; both
    * filters start at 0.
    */
   public UserModule() {
      generateNewUserName();
      mFilterSexUser = 0;
      mFilterSexFriend = 0;
   }

   /**
    * Replaces the stored name with "u_" followed by a random UUID string (36 characters) and
    * returns it; the previous name is discarded.
    */
   public String generateNewUserName() {
      mName = "u_" + UUID.randomUUID();
      return mName;
   }
   
   public String getUserName() {
      return mName;
   }
   
   public int getUsersCount() {
      return mUsersCount;
   }
   
   public int getRoomsCount() {
      return mRoomsCount;
   }
   
   /**
    * Both counters are always written together, in one call.
    */
   public void setUsersCount(int pUsersCount, int pRoomsCount) {
      mUsersCount = pUsersCount;
      mRoomsCount = pRoomsCount;
   }
   
   public int getConnectionStatus() {
      return mConnectionStatus;
   }
   
   public void setConnectionStatus(int pStatus) {
      mConnectionStatus = pStatus;
   }
   
   public void setFilterSexUser(int sexUser) {
      mFilterSexUser = sexUser;   
   }

   public void setFilterSexFriend(int sexFriend) {
      mFilterSexFriend = sexFriend;   
   }
   
   public int getFilterSexUser() {
      return mFilterSexUser;   
   }

   public int getFilterSexFriend() {
      return mFilterSexFriend;   
   }
   
   public DataManager getDataManager() {
      return mDataManager;
   }
   
   public void setDataManager(DataManager pDataManager) {
      mDataManager = pDataManager;
   }
   
   public boolean isRootAdmin() {
      return mRootAdmin;
   }
   
   public void setRootAdmin(boolean pRootAdmin) {
      mRootAdmin = pRootAdmin;
   }
   
   public void setVersionInfo(int pCode, String pName) {
      mVersionCode = pCode;
      mVersionName = pName;
   }
   
   public static String getVersionName() {
      return mVersionName;
   }
   
   public static int getVersionCode() {
      return mVersionCode;
   }
   
}
