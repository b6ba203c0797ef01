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
  Session chatClient;
  ChatRouter chatRouter;
  MessageHistory historyStore;
  VolumeController volumeController;
  SfsManager chatPresenter;
  protected final String tag = getClass ().getSimpleName ();
  // Интерфейс слушателей комманд
  private ChatEventListener profileHandler;
  private ChatEventListener settingsHandler;
  private ChatSession chatStorage;

  // Слушатель установок
  private ChatEventListener createSettingsListener () {
    return new SettingsHandler (this);
  }

  // Слушатель комманд
  private ChatEventListener createCommandListener () {
    return new ActionDispatcher (this);
  }

  private EventBus clientCore;

  /**
   * Builds the bus, session, router, presenter and handlers. Fields the handlers use must be set
   * before events arrive.
   */
  public void start () {
    // Создание событийной и модельной шины
    clientCore = new EventBus ();
    // Saved settings are loaded into this session before anything else reads it.
    chatClient = new Session ();

    // Загрузка сохраненных настроек
    UserPreferences.loadUserSettings (Chat.getInstance (), chatClient);

    chatStorage = chatClient.getChatSession ();

    // Информация о версии приложения
    final PackageInfo packageInfo = Utils.getPackageInfo (
            Chat.getInstance (), Chat.getInstance ().getPackageName ());
    AppVersion.setVersion (packageInfo.versionCode, packageInfo.versionName);

    //модель
    historyStore = new MessageHistory (chatClient);
    // Создание отображения
    chatRouter = ChatRouter.getInstance ();
    // ChatRouter is a singleton whose init acts only once. A second start keeps the first session
    // and bus there.
    chatRouter.init (chatClient, clientCore);
    // Every protocol handler calls chatPresenter, so it is created before any subscription.
    chatPresenter = new SfsManager (chatClient, clientCore);

    // Назначение слушателей
    settingsHandler = createSettingsListener ();
    // One settings handler serves three requests and branches on the event name.
    clientCore.subscribe (RequestType.SET_SETTINGS.toString (), settingsHandler);
    clientCore.subscribe (RequestType.SAVE_SHARED.toString (), settingsHandler);
    clientCore.subscribe (RequestType.SET_PROFILE.toString (), settingsHandler);

    // A single listener receives all connection, room and message requests.
    profileHandler = createCommandListener ();
    clientCore.subscribe (RequestType.CONNECT.toString (), profileHandler);
    clientCore.subscribe (RequestType.DISCONNECT.toString (), profileHandler);
    clientCore.subscribe (RequestType.JOIN.toString (), profileHandler);
    clientCore.subscribe (RequestType.LEAVE.toString (), profileHandler);
    clientCore.subscribe (RequestType.SEND_MESSAGE.toString (), profileHandler);
    clientCore.subscribe (RequestType.SEND_MESSAGE_SUPPORT.toString (), profileHandler);
    clientCore.subscribe (RequestType.SEND_MESSAGE_WRITE.toString (), profileHandler);
    clientCore.subscribe (RequestType.CONNECTION.toString (), profileHandler);
    clientCore.subscribe (RequestType.MESSAGE.toString (), profileHandler);
    clientCore.subscribe (RequestType.USER_COUNT_CHANGE.toString (), profileHandler);
    clientCore.subscribe (RequestType.MESSAGE_WRITE.toString (), profileHandler);
    clientCore.subscribe (RequestType.ROOM_CHANGE.toString (), profileHandler);
    clientCore.subscribe (RequestType.USER_ENTER_ROOM.toString (), profileHandler);
    clientCore.subscribe (RequestType.USER_EXIT_ROOM.toString (), profileHandler);
    clientCore.subscribe (RequestType.LOGIN.toString (), profileHandler);
    clientCore.subscribe (RequestType.AWAY.toString (), profileHandler);


    // Обработчик методов протокола
    clientCore.subscribe (RequestType.GET_ROOMS_LIST.toString (), new RoomsListHandler (this));
    // These handlers read service fields when an event arrives, not when they subscribe.
    clientCore.subscribe (RequestType.GET_USERS_LIST_IN_CORRENT_ROOM.toString (), new UsersListHandler (
            this));
    clientCore.subscribe (RequestType.GET_USER_DATA_IN_CURRENT_ROOM.toString (), new UserDataHandler (this));
    clientCore.subscribe (RequestType.GET_ROOM_INFO.toString (), new RoomInfoHandler (this));
    clientCore.subscribe (RequestType.JOIN_IN_ROOM.toString (), new JoinRoomHandler (this));
    clientCore.subscribe (RequestType.JOIN_IN_ROOM_BIG.toString (), new JoinRoomBigHandler (this));

    // SET_SETTINGS handling uses volumeController, which is only assigned here at the end of
    // start.
    volumeController = VolumeController.getInstance ();
    volumeController.init (Chat.getInstance ());
  }

  public Session getSession () {
    return chatClient;
  }
}
