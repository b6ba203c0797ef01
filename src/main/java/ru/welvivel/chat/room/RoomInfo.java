package ru.welvivel.chat.room;

/**
 * Capacity is 0 unless withCapacity was called, and it is the only field that can change after
 * building.
 */
public class RoomInfo {
    private RoomKind kind;
    private RoomName room;
    private int capacity;
    private int number;

    RoomInfo(final RoomBuilder builder) {
        kind = builder.kind;
        room = builder.room;
        capacity = builder.capacity;
        number = builder.number;
    }

    public RoomName getRoom() { return room; }
    public void setCapacity(int capacity) { this.capacity = capacity; }
    public int getCapacity() { return capacity; }
    public int getNumber() { return number; }
}
