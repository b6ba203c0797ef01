package ru.welvivel.chat.room;

public class RoomBuilder {
    RoomKind kind;
    RoomName room;
    int capacity;
    int number;

    /**
     * An unknown role gives RoomName.TEST, and an unknown kind gives RoomKind.DEFAULT.
     */
    public RoomBuilder(final String role, final String kind, int number) {
        this.room = RoomName.fromLabel(role);
        this.kind = RoomKind.fromValue(kind);
        this.number = number;
    }

    public RoomInfo build() {
        return new RoomInfo(this);
    }

    public RoomBuilder withCapacity(int capacity) {
        this.capacity = capacity;
        return this;
    }
}
