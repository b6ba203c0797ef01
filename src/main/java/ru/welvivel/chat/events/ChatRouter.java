package ru.welvivel.chat.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import ru.welvivel.core.events.AppEvent;
import ru.welvivel.core.events.ChatClient;
import ru.welvivel.core.events.ChatEventListener;
import ru.welvivel.core.events.EventBus;
import ru.welvivel.chat.Chat;
import ru.welvivel.chat.controller.MessageHistory;
import ru.welvivel.chat.enums.NameMode;
import ru.welvivel.chat.room.RoomKind;
import ru.welvivel.chat.room.RoomName;
import ru.welvivel.chat.session.Session;
import ru.welvivel.chat.ui.chat.ChatActivity;
import ru.welvivel.chat.ui.view.ChatTopListener;
import ru.welvivel.chat.ui.view.ChatView;

/**
 * The first getInstance call fixes the thread onEvent runs on. It must happen on a thread with a
 * Looper.
 */
public class ChatRouter extends EventDispatcher implements ChatClient {
  public static ChatRouter getInstance () {
    if (instance == null) {
      instance = new ChatRouter ();
    }
    return instance;
  }
  private MessageHistory messageHistory;
  private ChatTopListener roomsView;
  private ChatView usersView;
  private EventBus chatClient;
  private Context context;
  private Session chatModel;
  protected final String tag = getClass ().getSimpleName ();
  private ChatEventListener presenter;
  private static ChatRouter instance;

  private void openChatActivity (RoomKind roomKind, RoomName roomName) {
    final Intent intent = new Intent (context, ChatActivity.class);
    // Extras are keyed by enum constant names, so ChatActivity must read them with the same keys.
    // The room name is null for the default room.
    intent.putExtra (NameMode.ChatType.name (), roomKind);
    intent.putExtra (NameMode.RoomsNameType.name (), roomName);
    startChatActivity (intent);
  }

  private ChatEventListener createPresenter () {
    return new EmptyResultListener (this);
  }

  private void refreshMessages () {
    if (usersView != null) {
      usersView.startTypingAnimation ();
    }
  }

  private void refreshUsers () {
    if (roomsView != null) {
      roomsView.onStatusChanged ();
    }
  }

  private void refreshStats () {
    if (usersView != null) {
      final int lastMessageId = usersView.getLastMessageId ();
      final List messages = usersView.getMessages ();
      // Appends history messages after lastMessageId to the view's own list. The view is redrawn
      // only after that.
      messageHistory.copyFrom (messages, lastMessageId);
      usersView.refreshMessages ();
    }
  }

  private void refreshRooms () {
    if (roomsView != null) {
      roomsView.onTitleChanged ();
    }
  }

  public void startChatActivity (Intent i) {
    // The context is not necessarily an Activity, and starting from a non-Activity context needs
    // FLAG_ACTIVITY_NEW_TASK.
    i.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity (i);
  }

  /*
   * Реализация интерфейса ChatClient
   */
  @Override public void send (AppEvent res) {
    chatClient.post (res);
  }

  ////////////////////////////////////////////////////////////////////////
  // Методы использующиеся клиентами
  ////////////////////////////////////////////////////////////////////////
  public void attachClient (EventBus eventBus) {
    // send forwards to this bus, so it must not be called before attachClient or init.
    chatClient = new EventBus (eventBus, tag);
    presenter = createPresenter ();
  }

  public void init (Session chatModel2, EventBus eventBus) {
    // Only the first init takes effect. Later calls with another session or bus are ignored.
    if (context == null) {
      context = Chat.getInstance ();
      chatModel = chatModel2;
      attachClient (eventBus);
      // setChatView and MESSAGE events read this history, so they need init to have run first.
      messageHistory = chatModel.getMessageHistory ();
    }
  }
  public void setChatView (ChatView view) {
    usersView = view;
    // Passing null detaches the view. A non-null view gets history copied into its list
    // immediately.
    if (view != null) {
      final int lastMessageId = usersView.getLastMessageId ();
      final List messages = usersView.getMessages ();
      messageHistory.copyFrom (messages, lastMessageId);
    }
  }

  public void openRoom (RoomName room) {
    openChatActivity (RoomKind.ALL, room);
  }

  public void setRoomsView (ChatTopListener view) {
    roomsView = view;
    // A newly attached rooms view is brought up to date at once rather than waiting for the next
    // event.
    if (view != null) {
      refreshUsers ();
      refreshRooms ();
    }
  }

  public void openDefaultRoom () {
    openChatActivity (RoomKind.TWO, null);
  }

  @Override protected void onEvent (RouterEvent event, Bundle data) {
    // Every branch checks for a null view, so events arriving while no view is attached are
    // dropped.
    switch (event) {
    case CONNECTION_STATUS:
      refreshUsers ();
      break;
    case MESSAGE:
      refreshStats ();
      break;
    case USER_COUNT_CHANGE:
    case ROOMS_COUNT_CHANGE:
      refreshRooms ();
      break;
    case WRITE_MESSAGE:
      refreshMessages ();
      break;
    default:
      break;
    }
  }
}
