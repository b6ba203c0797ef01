/*
 * Keeps the ordered chat messages and a map from user id to profile. Callers add messages with
 * append, which numbers them by position. Views pull the messages they lack with copyFrom. The
 * message list is guarded by one lock. The profile map is used by the user data handler.
 */
package ru.welvivel.chat.controller;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import ru.welvivel.chat.message.Message;
import ru.welvivel.chat.profile.UserProfile;
import ru.welvivel.chat.session.Session;

public class MessageHistory {
  private Session session;
  private List messages;
  private final Object lock;
  private SparseArray entries;

  public MessageHistory (Session session) {
    this.session = session;
    // Registers this history with the session as soon as it is constructed.
    this.session.setMessageHistory (this);
    messages = new ArrayList ();
    lock = new Object ();
    entries = new SparseArray ();
  }

  public UserProfile getEntry (int userId) {
    // SparseArray returns null for an id that was never stored with putEntry.
    return (UserProfile) entries.get (userId);
  }

  public void clear () {
    synchronized (lock) {
      messages.clear ();
    }
  }

  public void putEntry (int userId, UserProfile user) {
    entries.put (userId, user);
  }

  public void copyFrom (List messages, int lastMessageId) {
    synchronized (lock) {
      final int count = this.messages.size ();
      int first = lastMessageId + 1;
      // Because append makes each id equal its index, copying starts just after the caller's last
      // id. Example: with five messages (ids 0–4) and lastMessageId 2, the copy adds indices 3 and
      // 4. A lastMessageId of -1 or lower copies everything from 0.
      if (first < 0) {
        first = 0;
      }
      for (int i = first; i < count; i++) {
        final Message m = (Message) this.messages.get (i);
        messages.add (m);
      }
    }
  }

  public void append (final Message message) {
    synchronized (lock) {
      // The id equals the message's position in the list: the first gets 0, the next 1.
      message.setId (messages.size ());
      messages.add (message);
    }
  }
}
