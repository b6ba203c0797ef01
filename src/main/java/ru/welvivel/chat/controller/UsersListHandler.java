package ru.welvivel.chat.controller;

import java.util.List;

import ru.welvivel.core.events.AppEvent;
import ru.welvivel.core.events.ChatEventListener;
import ru.welvivel.chat.protocol.PacketField;
import ru.welvivel.chat.protocol.ParamsRequest;

class UsersListHandler implements ChatEventListener {
  final ChatService chatService;

  UsersListHandler (ChatService chatService) {
    this.chatService = chatService;
  }

  /**
   * The USERS_DATA parameter must be a List. The SfsManager fills it before handle is called.
   */
  @Override public void handleEvent (AppEvent cmd) {
    final ParamsRequest paramsRequest = (ParamsRequest) cmd;
    final List list = (List) paramsRequest.getParams ().get (PacketField.USERS_DATA);
    chatService.sfsManager.fillUserList (list);
    paramsRequest.handle ();
  }
}
