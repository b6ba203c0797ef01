/*
 * Handles a room join request: it asks the SfsManager to join the named room, then has the router
 * open the chat screen for it.
 */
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
    // The event must be a ParamsPacket whose ROOM_NAME value is a RoomName, or the casts throw.
    final ParamsPacket paramsPacket = (ParamsPacket) cmd;
    final RoomName room = (RoomName) paramsPacket.getParam (PacketField.ROOM_NAME);
    chatService.sfsManager.joinRoom (room);
    chatService.chatRouter.openRoom (room);
  }
}
