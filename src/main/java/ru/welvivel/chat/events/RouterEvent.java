package ru.welvivel.chat.events;

/**
 * ChatRouter treats USER_COUNT_CHANGE and ROOMS_COUNT_CHANGE the same: both refresh the rooms
 * view.
 */
public enum RouterEvent {
  CONNECTION_STATUS, // от клиента к пользователю: изменился статус соединения
  MESSAGE, // от клиента к пользователю: получено сообщение
  USER_COUNT_CHANGE, // от клиента к пользователю: количество участников изменено
  WRITE_MESSAGE, // от клиента к пользователю: пользователь пишет сообщение
  ROOMS_COUNT_CHANGE, // от клиента к пользователю: количество комнат изменено
}
