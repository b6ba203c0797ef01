/*
 * Maps the server's room labels to constants that carry display string resources. fromLabel scans
 * all the values in order and falls back to TEST, and toString yields the label to send back.
 */
package ru.welvivel.chat.room;

import ru.welvivel.chat.R;

    /**
     * Labels are matched exactly and vary in case and spacing, e.g. "GLOBAL", "main" and "The
     * Lobby". labelRes is an Android string resource id for display.
     */
    public enum RoomName {
        GLOBAL("GLOBAL", R.string.room_global),
        TEST("TEST", R.string.room_test),
        MAIN("main", R.string.room_main),
        OLD("The Lobby", R.string.room_old),
        SCHOOLBOY("schoolboy", R.string.room_schoolboy),
        FEMALE("female", R.string.room_female),
        R18("18+", R.string.room_18_plus),
        TRASH("trash", R.string.room_trash),
        ENGLISH("english", R.string.room_english_speaking),

        TWO_PERSONS("2 persons", R.string.room_2_persons),
        FOUR_PERSONS("4 persons", R.string.room_4_persons),
        EIGHT_PERSONS("8 persons", R.string.room_8_persons),
        BED("bed", R.string.room_bed),
        BENCH("bench", R.string.room_bench),
        CATS("cats", R.string.room_cats);

        private final String label;
        private final int labelRes;

    RoomName(final String label, int labelRes) {
        this.label = label;
        this.labelRes = labelRes;
    }

    /**
     * Case-sensitive, so "global" does not match GLOBAL. Null or unknown labels return TEST.
     */
    static public RoomName fromLabel(final String label) {
        for(RoomName m : values()) {
            // label.equals(null) is false for every constant, so a null label falls through to
            // TEST without throwing.
            if(m.label.equals(label)) {
                return m;
            }
        }
        // TEST is also the answer for any unknown label, so a real TEST room cannot be told apart
        // from an unknown name here.
        return TEST;
    }

    /**
     * Callers resolve this id through the resources to get the localized name.
     */
    public int getLabelRes() { return labelRes; }

    /**
     * Returns the raw label, so fromLabel(r.toString()) gives back r.
     */
    @Override
    public String toString() { return label; }
}
