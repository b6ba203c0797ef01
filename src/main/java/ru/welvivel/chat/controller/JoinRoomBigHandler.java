package ru.welvivel.chat.controller;

import ru.welvivel.core.events.AppEvent;
import ru.welvivel.core.events.ChatEventListener;
import ru.welvivel.chat.room.RoomName;

class JoinRoomBigHandler implements ChatEventListener {
  final ChatService chatService;

  JoinRoomBigHandler (ChatService chatService) {
    this.chatService = chatService;
  }

  @Override public void handleEvent (AppEvent cmd) {
    // Same as JoinRoomHandler, except the room comes from the SfsManager's fullest room, not
    // from a parameter.
    final RoomName room = chatService.sfsManager.getFullestRoomType ();
    chatService.sfsManager.joinRoom (room);
    chatService.chatRouter.openRoom (room);
  }
}
