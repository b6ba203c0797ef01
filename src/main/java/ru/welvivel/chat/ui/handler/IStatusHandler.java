package ru.welvivel.chat.ui.handler;

/**
 * Receives connection status changes and counts of online users within the list.
 */
public interface IStatusHandler {

  /**
   * Изменил статус соединения
   * @param pStatus статус соединения
   * */
  public abstract void onConnectionStatus( int pStatus );

  /**
   * Произошло изменения в онлайне
   * @param pOnline число тех кто в сети
   * @param pTotal размер списка
   * */
  public abstract void onUserCountChange( int pOnline, int pTotal );

}
