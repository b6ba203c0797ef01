package ru.welvivel.chat.controller;

import ru.welvivel.core.events.AppEvent;
import ru.welvivel.core.events.ChatEventListener;
import ru.welvivel.chat.room.RoomName;
import ru.welvivel.chat.protocol.PacketField;
import ru.welvivel.chat.protocol.ParamsPacket;

class JoinRoomHandler implements ChatEventListener {
  final ChatService chatService;

  JoinRoomHandler (ChatService chatService) {
    this.chatService = chatService;
  }

  @Override public void handleEvent (AppEvent cmd) {
    final ParamsPacket paramsPacket = (ParamsPacket) cmd;
    final Object result = paramsPacket.getParam (PacketField.ROOM_NAME);
    final RoomName r = (RoomName) result;
    // The room is joined before the chat activity for it is opened.
    chatService.chatPresenter.joinRoom (r);
    chatService.chatRouter.openRoom (r);
  }
}
