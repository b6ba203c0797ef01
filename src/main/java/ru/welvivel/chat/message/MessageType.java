/*
 * Lists the kinds of Message; count() returns how many there are, ten.
 */
package ru.welvivel.chat.message;

public enum MessageType {
    SENDER,
    RECEIVER,
    INFO,
    GOING,
    GLOBAL,
    WIDGET_POLL,
    WIDGET_REPLY_TIME,
    WIDGET_REPLY_NAME,
    WIDGET_REPLY_CITY,
    JOKE;

    public static int count() {
        return values().length;
    }
}
