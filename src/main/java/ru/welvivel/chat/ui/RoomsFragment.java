/*
 * Shows the room list in a grid and keeps it refreshed. onStart sends a GET_ROOMS_LIST request
 * carrying the fragment's rooms list. A RoomsRefreshTask registered in onCreate calls requestRooms
 * again after a delay of 3500. When a request executes, it notifies roomAdapter, which was built
 * over that same list object. Room item clicks go through RoomClickListener, which sends on
 * client, as does requestRooms. setClient must therefore be called before onStart.
 */
package ru.welvivel.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.welvivel.chat.R;
import ru.welvivel.chat.adapter.RoomAdapter;
import ru.welvivel.chat.protocol.RequestType;
import ru.welvivel.chat.ui.fragment.DelayedRunner;
import ru.welvivel.chat.util.ResourceUtils;
import ru.welvivel.chat.ui.fragment.BaseFragment;
import ru.welvivel.core.events.ChatClient;

public class RoomsFragment extends BaseFragment {
	ChatClient client;
	RoomAdapter roomAdapter;
	private GridView roomsGrid;
	/**
	 * The same list object is given to the adapter and to every rooms request.
	 */
	private List rooms;

	private View.OnClickListener itemClickListener;
	private DelayedRunner refreshTask;

	@Override
	protected String getFragmentTag() {
		return "rooms_fragment";
	}

	public void setClient(ChatClient client) {
		this.client = client;
	}

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
		// Created before the adapter so that it can be handed to the adapter for its items.
		itemClickListener = new RoomClickListener(this);
		rooms = new ArrayList();
		roomAdapter = new RoomAdapter(getActivity().getApplicationContext(), R.layout.room_item, rooms);
		roomAdapter.setClickListener(itemClickListener);
		refreshTask = new RoomsRefreshTask(this);
		refreshTask.setDelay(3500);
		// Registered with the base fragment so the periodic refresh is tied to this fragment.
		addListener(refreshTask);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
		View content = inflater.inflate(R.layout.ui_rooms_fragment, parent, false);
		TextView title = (TextView) content.findViewById(R.id.txt_title);
		title.setText(ResourceUtils.getString(R.string.menu_rooms));
		roomsGrid = (GridView) content.findViewById(R.id.rooms_list);
		roomsGrid.setAdapter(roomAdapter);
		return content;
	}

	@Override
	public void onStart() {
		super.onStart();
		requestRooms();
	}

	final void requestRooms() {
		client.send(new RoomsListRequest(this, RequestType.GET_ROOMS_LIST, rooms));
	}
}
