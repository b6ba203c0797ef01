/*
 * Names each request and event kind; DataPacket, ParamsPacket and SimplePacket pass the constant's
 * toString(), here its declared name, to AppEvent.
 */
package ru.welvivel.chat.protocol;

public enum RequestType {
    JOIN_IN_ROOM,
    JOIN_IN_ROOM_BIG,
    GET_ROOMS_LIST,
    GET_USER_DATA_IN_CURRENT_ROOM,
    GET_USERS_LIST_IN_CORRENT_ROOM,
    GET_ROOM_INFO,
    SET_SETTINGS,
    SET_PROFILE,
    SAVE_SHARED,
    CONNECTION,
    LOGIN,
    USER_ENTER_ROOM,
    USER_EXIT_ROOM,
    USER_COUNT_CHANGE,
    ROOM_CHANGE,
    MESSAGE_WRITE,
    MESSAGE,
    SEND_MESSAGE,
    SEND_MESSAGE_SUPPORT,
    SEND_MESSAGE_WRITE,
    JOIN,
    LEAVE,
    CONNECT,
    DISCONNECT,
    AWAY;
}
