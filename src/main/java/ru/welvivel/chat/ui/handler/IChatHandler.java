package ru.welvivel.chat.ui.handler;

import java.util.List;

import ru.welvivel.chat.data.MessageData;

/**
 * Implemented by the chat screen. It supplies the message list and is notified when messages
 * change.
 */
public interface IChatHandler {

  /** Вернуть список контента*/
  public abstract List<MessageData> getDataSource(  );

  /** Обновить информацию в списке*/
  public abstract void onChangeMessages();

  /** Дополнительные действия в откликах*/
  public abstract void onWriteMessage();

  /**
   * Возвращвем ид последнего сообщения в диалоге
   * */
  public abstract int getLastIDMessage();

}
