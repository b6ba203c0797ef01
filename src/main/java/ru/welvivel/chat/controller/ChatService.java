/*
 * Sets up the chat back end in one start call. It creates the event bus and session, loads saved
 * settings and the app version, and builds the message history, router and SfsManager. It then
 * subscribes listeners to request names on the bus. Each listener keeps a reference to this
 * service and reads its package-level fields (session, chatRouter, historyStore, volumeController,
 * sfsManager) when an event arrives. For that reason, start must run before anything posts to the
 * bus, and the fields are not reassigned afterwards.
 */
package ru.welvivel.chat.controller;

import android.content.pm.PackageInfo;

import ru.welvivel.core.events.ChatEventListener;
import ru.welvivel.core.events.EventBus;
import ru.welvivel.chat.Chat;
import ru.welvivel.chat.command.SfsManager;
import ru.welvivel.chat.events.ChatRouter;
import ru.welvivel.chat.protocol.RequestType;
import ru.welvivel.chat.state.ChatSession;
import ru.welvivel.chat.state.AppVersion;
import ru.welvivel.chat.state.UserPreferences;
import ru.welvivel.chat.session.Session;
import ru.welvivel.chat.util.Utils;

public class ChatService extends DebugLogger {
  Session session;
  ChatRouter chatRouter;
  MessageHistory historyStore;
  VolumeController volumeController;
  SfsManager sfsManager;
  /**
   * Simple class name of the runtime class, so a subclass gets its own name here.
   */
  protected final String tag = getClass ().getSimpleName ();
  // Интерфейс слушателей комманд
  private ChatEventListener commandHandler;
  private ChatEventListener settingsHandler;
  private ChatSession chatSession;

  // Слушатель установок
  private ChatEventListener createSettingsListener () {
    return new SettingsHandler (this);
  }

  // Слушатель комманд
  private ChatEventListener createCommandListener () {
    return new ActionDispatcher (this);
  }

  private EventBus eventBus;

  /**
   * Builds the bus, session, router, SfsManager and handlers. Fields the handlers use must be set
   * before events arrive.
   */
  public void start () {
    // Создание событийной и модельной шины
    eventBus = new EventBus ();
    session = new Session ();

    // Загрузка сохраненных настроек
    UserPreferences.loadUserSettings (Chat.getInstance (), session);

    // Takes the chat session only after the saved settings have been loaded into the session.
    chatSession = session.getChatSession ();

    // Информация о версии приложения
    final PackageInfo packageInfo = Utils.getPackageInfo (
            Chat.getInstance (), Chat.getInstance ().getPackageName ());
    AppVersion.setVersion (packageInfo.versionCode, packageInfo.versionName);

    //модель
    historyStore = new MessageHistory (session);
    // Создание отображения
    chatRouter = ChatRouter.getInstance ();
    // The router is a process-wide singleton, and its init only takes effect on the first call, so
    // a second start reuses the first session and bus inside the router.
    chatRouter.init (session, eventBus);
    // Every protocol handler calls sfsManager, so it is created before any subscription.
    sfsManager = new SfsManager (session, eventBus);

    // Назначение слушателей
    settingsHandler = createSettingsListener ();
    // All three settings request names go to one SettingsHandler, which branches on the event
    // name.
    eventBus.subscribe (RequestType.SET_SETTINGS.toString (), settingsHandler);
    eventBus.subscribe (RequestType.SAVE_SHARED.toString (), settingsHandler);
    eventBus.subscribe (RequestType.SET_PROFILE.toString (), settingsHandler);

    // A single ActionDispatcher receives the outgoing commands (connect, join, send) and the
    // incoming notifications (message, room change, user enter or exit).
    commandHandler = createCommandListener ();
    eventBus.subscribe (RequestType.CONNECT.toString (), commandHandler);
    eventBus.subscribe (RequestType.DISCONNECT.toString (), commandHandler);
    eventBus.subscribe (RequestType.JOIN.toString (), commandHandler);
    eventBus.subscribe (RequestType.LEAVE.toString (), commandHandler);
    eventBus.subscribe (RequestType.SEND_MESSAGE.toString (), commandHandler);
    eventBus.subscribe (RequestType.SEND_MESSAGE_SUPPORT.toString (), commandHandler);
    eventBus.subscribe (RequestType.SEND_MESSAGE_WRITE.toString (), commandHandler);
    eventBus.subscribe (RequestType.CONNECTION.toString (), commandHandler);
    eventBus.subscribe (RequestType.MESSAGE.toString (), commandHandler);
    eventBus.subscribe (RequestType.USER_COUNT_CHANGE.toString (), commandHandler);
    eventBus.subscribe (RequestType.MESSAGE_WRITE.toString (), commandHandler);
    eventBus.subscribe (RequestType.ROOM_CHANGE.toString (), commandHandler);
    eventBus.subscribe (RequestType.USER_ENTER_ROOM.toString (), commandHandler);
    eventBus.subscribe (RequestType.USER_EXIT_ROOM.toString (), commandHandler);
    eventBus.subscribe (RequestType.LOGIN.toString (), commandHandler);
    eventBus.subscribe (RequestType.AWAY.toString (), commandHandler);


    // Обработчик методов протокола
    eventBus.subscribe (RequestType.GET_ROOMS_LIST.toString (), new RoomsListHandler (this));
    eventBus.subscribe (RequestType.GET_USERS_LIST_IN_CORRENT_ROOM.toString (), new UsersListHandler (
            this));
    eventBus.subscribe (RequestType.GET_USER_DATA_IN_CURRENT_ROOM.toString (), new UserDataHandler (this));
    eventBus.subscribe (RequestType.GET_ROOM_INFO.toString (), new RoomInfoHandler (this));
    eventBus.subscribe (RequestType.JOIN_IN_ROOM.toString (), new JoinRoomHandler (this));
    eventBus.subscribe (RequestType.JOIN_IN_ROOM_BIG.toString (), new JoinRoomBigHandler (this));

    // Singleton, so the instance configured here is the one SettingsHandler switches on and off.
    volumeController = VolumeController.getInstance ();
    volumeController.init (Chat.getInstance ());
  }

  public Session getSession () {
    // Null until start has run.
    return session;
  }
}
