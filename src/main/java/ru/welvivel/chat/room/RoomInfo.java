package ru.welvivel.chat.room;

/**
 * The user count is 0 unless withUserCount was called, and it is the only field that can change
 * after building.
 */
public class RoomInfo {
    private RoomKind kind;
    private RoomName room;
    private int userCount;
    private int maxUsers;

    RoomInfo(final RoomBuilder builder) {
        kind = builder.kind;
        room = builder.room;
        userCount = builder.userCount;
        maxUsers = builder.maxUsers;
    }

    public RoomName getRoom() { return room; }
    public void setUserCount(int userCount) { this.userCount = userCount; }
    public int getUserCount() { return userCount; }
    public int getMaxUsers() { return maxUsers; }
}
