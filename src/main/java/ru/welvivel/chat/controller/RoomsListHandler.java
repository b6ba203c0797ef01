/*
 * Answers a room list request by having the SfsManager fill the list carried in the request's
 * data, then executing the request.
 */
package ru.welvivel.chat.controller;

import java.util.List;

import ru.welvivel.core.events.AppEvent;
import ru.welvivel.core.events.ChatEventListener;
import ru.welvivel.chat.protocol.ObjectRequest;

class RoomsListHandler implements ChatEventListener {
  final ChatService chatService;

  RoomsListHandler (ChatService chatService) {
    this.chatService = chatService;
  }

  @Override public void handleEvent (AppEvent cmd) {
    final ObjectRequest objectRequest = (ObjectRequest) cmd;
    final List rooms = (List) objectRequest.getData ().getValue ();
    chatService.sfsManager.fillRoomList (rooms);
    objectRequest.execute ();
  }
}
