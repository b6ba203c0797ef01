/*
 * Turns a room's name and kind strings into enum values and keeps the size limit; build() hands
 * the builder to the RoomInfo constructor, which copies all four fields.
 */
package ru.welvivel.chat.room;

public class RoomBuilder {
    RoomKind kind;
    RoomName room;
    int userCount;
    int maxUsers;

    /**
     * An unknown name gives RoomName.TEST, and an unknown kind gives RoomKind.DEFAULT.
     */
    public RoomBuilder(final String name, final String kind, int maxUsers) {
        this.room = RoomName.fromLabel(name);
        this.kind = RoomKind.fromValue(kind);
        this.maxUsers = maxUsers;
    }

    public RoomInfo build() {
        return new RoomInfo(this);
    }

    public RoomBuilder withUserCount(int userCount) {
        this.userCount = userCount;
        return this;
    }
}
