/*
 * Adapts a list of chat lines to a list view. Each row inflates the platform's single text view
 * and shows the line's message. The list is kept by reference, so callers change it and then tell
 * the view.
 */
package ru.welvivel.chat.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ru.welvivel.chat.data.MessageData;

/**
 * The older chat screen's rows: each line's text.
 */
public class ChatListAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private List<MessageData> messages;

	public ChatListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setDataSource(List<MessageData> messages) {
		this.messages = messages;
	}

	@Override
	public int getCount() {
		// Before setDataSource the list is null, and the view shows no rows.
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Rows are identified by their position alone.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is reused, and only its text is replaced.
		if (view == null) {
			view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) view).setText(messages.get(position).message);
		return view;
	}
}
