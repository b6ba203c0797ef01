/*
 * Caches a widget row's views; poll rows fill the yes and no buttons, reply rows only the reply
 * button.
 */
package ru.welvivel.chat.ui.chat;

import android.widget.Button;
import android.widget.TextView;

class WidgetViewHolder {
	TextView	widgetMessage;
	Button		yesButton;
	Button		noButton;
	Button		replyButton;
}
