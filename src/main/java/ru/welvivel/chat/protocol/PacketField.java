package ru.welvivel.chat.protocol;

import ru.welvivel.base.event.param.ParamKey;

/**
 * Поля, используемые или могущие использоваться в параметрах и данных пакета
 */

public enum PacketField implements ParamKey {
    /**
     * Constants act as ParamKey keys, and ParamsPacket.getParam looks values up by them.
     */
    ROOM_NAME,
    ROOMS_DATA,
    USER_DATA,
    USERS_DATA,
    ROOM_INFO,
    APP_SETTINGS,
    APP_PROFILE,
    CONNECTION_TYPE,
    CONNECTION_MESSAGE,
    LOGIN_TYPE,
    LOGIN_MESSAGE,
    MESSAGE,
    CHAT_INFO,
    SEND_MESSAGE;
}
