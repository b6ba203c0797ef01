/*
 * Returns a new ClientTextWatcher bound to the given chat client.
 */
package ru.welvivel.chat.text;

import android.text.TextWatcher;

import ru.welvivel.core.events.ChatClient;

public class ChatTextWatchers {
  public static TextWatcher createWatcher (ChatClient chatClient) {
    return new ClientTextWatcher (chatClient);
  }
}
