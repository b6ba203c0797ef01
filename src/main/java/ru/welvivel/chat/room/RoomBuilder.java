package ru.welvivel.chat.room;

public class RoomBuilder {
    RoomKind kind;
    Room2 room;
    int capacity;
    int number;

    /**
     * An unknown role gives Room2.TEST, and an unknown kind gives RoomKind.DEFAULT.
     */
    public RoomBuilder(final String role, final String kind, int number) {
        this.room = Room2.fromLabel(role);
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
