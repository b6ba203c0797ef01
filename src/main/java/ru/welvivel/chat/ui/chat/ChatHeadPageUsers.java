/*
 * Pager page that shows the users of the current room in a grid. Its user list is handed both to
 * the grid adapter and, under USERS_DATA, to each UsersListRequest it posts. A request goes out on
 * every start and whenever init runs. ChatFragment triggers init through refreshUsersPage after a
 * user is picked.
 */
package ru.welvivel.chat.ui.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.welvivel.chat.R;
import ru.welvivel.chat.profile.UserProfile;
import ru.welvivel.chat.protocol.PacketField;
import ru.welvivel.chat.protocol.RequestType;
import ru.welvivel.chat.ui.fragment.DelayedRunner;
import ru.welvivel.chat.ui.fragment.PresenterFragment;

public class ChatHeadPageUsers extends PresenterFragment {

	private GridView userGrid;

	private List<UserProfile> users;

	private AdapterView.OnItemClickListener itemClickListener;

	private DelayedRunner refreshTimer;

	UserListAdapter userAdapter;

	/**
	 * The position argument is not used; every call returns a new instance.
	 */
	public static ChatHeadPageUsers newInstance(int position) {
		return new ChatHeadPageUsers();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		users = new ArrayList<UserProfile>();
		// The adapter gets the application context, not the activity.
		userAdapter = new UserListAdapter(getActivity().getApplicationContext(),
				R.layout.chat_head_user_item, users);
		itemClickListener = new UserItemClickListener(this);

		refreshTimer = new ChatHeadUsersRefreshTask(this);
		// The runner waits 4000 ms and is registered through addListener.
		refreshTimer.setDelay(4000);
		addListener(refreshTimer);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View result = inflater.inflate(R.layout.chat_head_page_users, null);
		userGrid = (GridView) result.findViewById(R.id.gv_users);
		userGrid.setAdapter(userAdapter);
		userGrid.setOnItemClickListener(itemClickListener);
		return result;
	}

	final void requestUsersList() {
		Map usersMap = new HashMap();
		usersMap.put(PacketField.USERS_DATA, users);
		// The request carries this fragment and the live users list.
		UsersListRequest event = new UsersListRequest(this, RequestType.GET_USERS_LIST_IN_CORRENT_ROOM, usersMap);
		postEvent(event);
	}

	@Override
	public void onStart() {
		super.onStart();
		requestUsersList();
	}

	@Override
	public void init() {
		requestUsersList();
	}
}
