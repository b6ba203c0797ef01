/*
 * Turns a click on a message row into the Message at that position in the adapter, then lets
 * ChatFragment decide whether to select its owner.
 */
package ru.welvivel.chat.ui.chat;

import android.view.View;
import android.widget.AdapterView;

import ru.welvivel.chat.message.Message;

class MessageClickListener implements AdapterView.OnItemClickListener {

	final ChatFragment chatFragment;

	MessageClickListener(ChatFragment fragment) {
		this.chatFragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Message msg = chatFragment.adapter.getMessage(position);
		chatFragment.onMessageClick(msg);
	}
}
