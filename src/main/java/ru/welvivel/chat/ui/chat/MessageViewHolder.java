/*
 * Caches one row's text views; views absent from the layout stay null.
 */
package ru.welvivel.chat.ui.chat;

import android.widget.TextView;

class MessageViewHolder {
	TextView	nicknameText;
	TextView	dateText;
	TextView	messageText;
	TextView	smileText;
	TextView	sexText;
}
