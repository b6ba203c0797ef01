/*
 * Answers a room info request by writing three text lines into the caller's ROOM_INFO list: the
 * sent count, the received count and the zone status. It then calls handle so the requester can
 * read them.
 */
package ru.welvivel.chat.controller;

import java.util.List;

import ru.welvivel.core.events.AppEvent;
import ru.welvivel.core.events.ChatEventListener;
import ru.welvivel.chat.R;
import ru.welvivel.chat.protocol.PacketField;
import ru.welvivel.chat.protocol.ParamsRequest;
import ru.welvivel.chat.util.ResourceUtils;

class RoomInfoHandler implements ChatEventListener {
  final ChatService chatService;

  RoomInfoHandler (ChatService chatService) {
    this.chatService = chatService;
  }

  @Override public void handleEvent (AppEvent cmd) {
    final ParamsRequest paramsRequest = (ParamsRequest) cmd;
    final List list = (List) paramsRequest.getParams ().get (PacketField.ROOM_INFO);
    // The caller's list is emptied first, so repeated requests never pile up old lines.
    list.clear ();
    final int sent = chatService.session.getCounters ().getSentCount ();
    // Label text plus the number, for example a sent count of 12 yields the label followed by "
    // 12".
    list.add (ResourceUtils.getString (R.string.chat_stat_sent) + " " + sent);
    final int received = chatService.session.getCounters ().getAcceptedCount ();
    list.add (ResourceUtils.getString (R.string.chat_stat_received) + " " + received);
    list.add (String.valueOf (chatService.session.getZoneState ().getStatus ()));
    paramsRequest.handle ();
  }
}
