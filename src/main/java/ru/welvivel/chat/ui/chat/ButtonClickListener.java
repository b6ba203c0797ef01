/*
 * Handles clicks on the yes, no and reply buttons of widget rows built by ChatAdapter. It hides
 * the clicked button's row, marks the message at the button's tagged index as no longer visible,
 * and asks the adapter's WidgetActions to send the matching answer.
 */
package ru.welvivel.chat.ui.chat;

import android.view.View;

import ru.welvivel.chat.R;
import ru.welvivel.chat.message.Message;

class ButtonClickListener implements View.OnClickListener {

	final ChatAdapter adapter;

	ButtonClickListener(ChatAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		View parent = (View) view.getParent();
		// The row is hidden at once, and the message's visible flag is cleared below, so getView
		// keeps a poll's buttons hidden when the row is rebound.
		parent.setVisibility(View.GONE);
		int id = (Integer) view.getTag();
		Message message = (Message) adapter.items.get(id);
		if (message != null)
			message.setVisible(false);
		switch (view.getId()) {
			case R.id.btn_widget_yes:
				adapter.actions.sendVoteYes();
				break;
			case R.id.btn_widget_no:
				adapter.actions.sendVoteNo();
				break;
			case R.id.btn_widget_reply:
				if (message == null)
					break;
				// A reply button carries no answer of its own, so the message type decides what to
				// send.
				switch (message.getType()) {
					case WIDGET_REPLY_TIME:
						adapter.actions.sendTime();
						break;
					case WIDGET_REPLY_NAME:
						adapter.actions.sendProfileNick();
						break;
					case WIDGET_REPLY_CITY:
						adapter.actions.sendProfileCity();
						break;
					default:
						break;
				}
			default:
				break;
		}
	}
}
