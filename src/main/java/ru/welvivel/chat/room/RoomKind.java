package ru.welvivel.chat.room;

public enum RoomKind {
    DEFAULT("default"),
    TWO("chats"),
    ALL("rooms");

    private final String value;

    RoomKind(final String value) {
        this.value = value;
    }

    /**
     * Compares exactly and case-sensitively, so null or "Rooms" gives DEFAULT.
     */
    static public RoomKind fromValue(final String v) {
        for(RoomKind m : values()) {
            if(m.value.equals(v)) {
                return m;
            }
        }
        return DEFAULT;
    }

    /**
     * Returns the lookup value, e.g. "chats" for TWO, not the constant's name.
     */
    @Override
    public String toString() { return value; }

}
