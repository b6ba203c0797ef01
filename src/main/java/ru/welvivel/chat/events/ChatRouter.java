/*
 * Sits between the event bus and the chat screens. It starts the chat activity for a room,
 * forwards client events to the bus through send, and turns RouterEvents into view updates.
 * Updates go through the EventDispatcher base and arrive on the thread that created the router.
 * Views attach and detach through setChatView and setTopView, and each refresh helper skips a view
 * that is null. Message refreshes copy new messages from the shared MessageHistory into the view's
 * own list.
 */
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
import ru.welvivel.chat.enums.ExtraKey;
import ru.welvivel.chat.room.RoomKind;
import ru.welvivel.chat.room.RoomName;
import ru.welvivel.chat.session.Session;
import ru.welvivel.chat.ui.chat.ChatActivity;
import ru.welvivel.chat.ui.view.ChatTopListener;
import ru.welvivel.chat.ui.view.ChatView;

public class ChatRouter extends EventDispatcher implements ChatClient {
  public static ChatRouter getInstance () {
    // Lazily created on first use. All later callers share the same router.
    if (instance == null) {
      instance = new ChatRouter ();
    }
    return instance;
  }
  private MessageHistory messageHistory;
  private ChatTopListener topView;
  private ChatView chatView;
  private EventBus eventBus;
  private Context context;
  private Session session;
  protected final String tag = getClass ().getSimpleName ();
  private ChatEventListener presenter;
  private static ChatRouter instance;

  private void openChatActivity (RoomKind roomKind, RoomName roomName) {
    final Intent intent = new Intent (context, ChatActivity.class);
    intent.putExtra (ExtraKey.ChatType.name (), roomKind);
    intent.putExtra (ExtraKey.RoomsNameType.name (), roomName);
    startChatActivity (intent);
  }

  private ChatEventListener createPresenter () {
    return new EmptyResultListener (this);
  }

  private void showTyping () {
    if (chatView != null) {
      chatView.startTypingAnimation ();
    }
  }

  private void refreshStatus () {
    if (topView != null) {
      topView.onStatusChanged ();
    }
  }

  private void refreshMessages () {
    if (chatView != null) {
      final int lastMessageId = chatView.getLastMessageId ();
      final List messages = chatView.getMessages ();
      // Brings the view's list up to date before redrawing. Example: a view whose last message id
      // is 9 receives history entries from index 10 on.
      messageHistory.copyFrom (messages, lastMessageId);
      chatView.refreshMessages ();
    }
  }

  private void refreshTitle () {
    if (topView != null) {
      topView.onTitleChanged ();
    }
  }

  public void startChatActivity (Intent i) {
    // The context is the application object rather than an Activity. Android requires the new-task
    // flag to start an activity from such a context.
    i.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity (i);
  }

  /*
   * Реализация интерфейса ChatClient
   */
  @Override public void send (AppEvent event) {
    eventBus.post (event);
  }

  ////////////////////////////////////////////////////////////////////////
  // Методы использующиеся клиентами
  ////////////////////////////////////////////////////////////////////////
  public void attachClient (EventBus eventBus) {
    // send forwards to this bus, so it must not be called before attachClient or init.
    this.eventBus = new EventBus (eventBus, tag);
    presenter = createPresenter ();
  }

  public void init (Session session, EventBus eventBus) {
    // Only the first call takes effect. Later calls keep the first session, bus and history.
    if (context == null) {
      context = Chat.getInstance ();
      this.session = session;
      attachClient (eventBus);
      messageHistory = session.getMessageHistory ();
    }
  }
  public void setChatView (ChatView view) {
    chatView = view;
    if (view != null) {
      final int lastMessageId = chatView.getLastMessageId ();
      final List messages = chatView.getMessages ();
      // Fills a newly attached view with every message after its last known id.
      messageHistory.copyFrom (messages, lastMessageId);
    }
  }

  public void openRoom (RoomName room) {
    openChatActivity (RoomKind.ALL, room);
  }

  public void setTopView (ChatTopListener view) {
    topView = view;
    // A newly attached top view is brought up to date at once rather than waiting for the next
    // event.
    if (view != null) {
      refreshStatus ();
      refreshTitle ();
    }
  }

  public void openDefaultRoom () {
    // The default room opens as kind TWO with no room name.
    openChatActivity (RoomKind.TWO, null);
  }

  @Override protected void onEvent (RouterEvent event, Bundle data) {
    // Message events redraw the message list, connection status events redraw the status, and both
    // count changes redraw the title. Writing events start the typing animation, and any other
    // value is ignored.
    switch (event) {
    case CONNECTION_STATUS:
      refreshStatus ();
      break;
    case MESSAGE:
      refreshMessages ();
      break;
    case USER_COUNT_CHANGE:
    case ROOMS_COUNT_CHANGE:
      refreshTitle ();
      break;
    case WRITE_MESSAGE:
      showTyping ();
      break;
    default:
      break;
    }
  }
}
