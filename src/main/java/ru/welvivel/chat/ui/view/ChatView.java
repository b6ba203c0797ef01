/*
 * Chat screen contract that ChatActivity implements and registers with ChatRouter through
 * setChatView on each start. It covers sending, user selection, list refresh, scrolling, the
 * typing animation, the room kind and name, and the exit dialog.
 */
package ru.welvivel.chat.ui.view;

import java.util.List;

import ru.welvivel.chat.message.ChatMessage;
import ru.welvivel.chat.room.RoomName;
import ru.welvivel.chat.room.RoomKind;
import ru.welvivel.chat.profile.UserProfile;

public interface ChatView {

	public void sendMessage(ChatMessage message);

	public void selectUser(UserProfile item);

	public void setAutoScroll(boolean autoScroll);

	public void setAdsVisible(boolean b);

	public void refreshMessages();

	public void startTypingAnimation();

	public List getMessages();

	/**
	 * ChatActivity returns -1 here when the list is empty.
	 */
	public int getLastMessageId();

	public void trackExit();

	public RoomKind getChatType();

	public RoomName getRoomType();

	public String getSelectedUser();

	public void clearSelectedUser();

	public void toggleSmiles();
}
