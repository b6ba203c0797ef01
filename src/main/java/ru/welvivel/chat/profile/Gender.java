/*
 * Maps each gender option to a fixed int code and back.
 */
package ru.welvivel.chat.profile;

public enum Gender {
    ALL(0),
    MAN(1),
    WOMAN(2);

    private final int code;

    Gender(int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }

    /**
     * Scans values() for a matching code; an unknown code, such as 7, gives ALL rather than null.
     */
    public static Gender fromCode(int code) {
        for(Gender m : values()) {
            if(m.getCode() == code) {
                return m;
            }
        }
        return ALL;
    }
}
