package ru.welvivel.chat.controller;

import ru.welvivel.core.events.AppEvent;
import ru.welvivel.core.events.ChatEventListener;
import ru.welvivel.chat.Chat;
import ru.welvivel.chat.protocol.PacketField;
import ru.welvivel.chat.protocol.ParamsPacket;
import ru.welvivel.chat.protocol.RequestType;
import ru.welvivel.chat.state.UserPreferences;
import ru.welvivel.chat.ui.ProfileData;
import ru.welvivel.chat.ui.SettingsData;

class SettingsHandler implements ChatEventListener {
  final ChatService chatService;

  SettingsHandler (ChatService chatService) {
    this.chatService = chatService;
  }

  @Override public void handleEvent (AppEvent cmd) {
    final String event = cmd.getName ();
    // Event names are compared ignoring case. Events not matching any of the three are ignored.
    if (event.equalsIgnoreCase (RequestType.SET_SETTINGS.toString ())) {
      final ParamsPacket paramsPacket = (ParamsPacket) cmd;
      final Object result = paramsPacket.getParam (PacketField.APP_SETTINGS);
      final SettingsData st = (SettingsData) result;
      // The filter, text size and sound flag are applied on every call. The ignore list is cleared
      // only when requested.
      chatService.chatClient.getUserInfo ().applyFilter (st);
      // Текущий шрифт
      chatService.chatClient.setTextSize (st.textSize);
      // Воспроизведение звука
      chatService.volumeController.setEnabled (st.soundEnabled);
      if (st.ignoreCleared) {
        chatService.chatPresenter.clearIgnored ();
      }
    } else if (event.equalsIgnoreCase (RequestType.SAVE_SHARED.toString ())) {
      // Persists the session's current settings. It does not apply anything new.
      UserPreferences.saveUserSettings (Chat.getInstance (), chatService.chatClient);
    } else if (event.equalsIgnoreCase (RequestType.SET_PROFILE.toString ())) {
      final ParamsPacket paramsPacket = (ParamsPacket) cmd;
      final Object result = paramsPacket.getParam (PacketField.APP_PROFILE);
      final ProfileData pd = (ProfileData) result;
      chatService.chatClient.getUserInfo ().applyUserData (pd);
    }
  }
}
