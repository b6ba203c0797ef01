/*
 * Shows the room's message list and, above it, a pager of header pages with radio tabs. Callers
 * read the message list through getMessages, change it, then call refreshMessages to redraw it.
 * When autoScroll is on, each refresh also scrolls to the newest item. Clicking a message selects
 * its owner through ChatActivity, and refreshUsersPage reloads the users page once the pager has
 * created it.
 */
package ru.welvivel.chat.ui.chat;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import ru.welvivel.chat.R;
import ru.welvivel.chat.message.Message;
import ru.welvivel.chat.message.MessageType;
import ru.welvivel.chat.room.RoomKind;
import ru.welvivel.chat.enums.ViewType;
import ru.welvivel.chat.ui.fragment.PresenterFragment;
import ru.welvivel.chat.widget.CustomViewPager;

public class ChatFragment extends PresenterFragment {

	RadioGroup headTabs;

	ListView messageList;

	CustomViewPager pager;

	private AdapterView.OnItemClickListener itemClickListener;

	private ViewPager.OnPageChangeListener pageChangeListener;

	/**
	 * The list the adapter is given; getMessages returns this same object.
	 */
	private List messages;

	ChatAdapter adapter;

	private PageAdapter pagerAdapter;

	private WidgetActions actions;

	/**
	 * When true, each refresh scrolls to the bottom; ChatActivity switches it through
	 * setAutoScroll.
	 */
	private boolean autoScroll = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		messages = new ArrayList();
		actions = new WidgetActions(getChatActivity());
		adapter = new ChatAdapter(getActivity());
		adapter.setItems(messages);
		adapter.setActions(actions);
		itemClickListener = new MessageClickListener(this);		
		pageChangeListener = new PageChangeListener(this);				
		pagerAdapter = new PageAdapter(getChildFragmentManager());		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View result = inflater.inflate(R.layout.ui_chat_fragment, null);
		messageList = (ListView) result.findViewById(R.id.list_view);
		messageList.setOnItemClickListener(itemClickListener);
		messageList.setAdapter(adapter);

		headTabs = (RadioGroup) result.findViewById(R.id.chat_head_pager);
		headTabs.check(R.id.rb_page_users);
		
		pager = (CustomViewPager) result.findViewById(R.id.pager);
		pager.setOnPageChangeListener(pageChangeListener);
		// Keeps up to three pages on each side of the current one alive.
		pager.setOffscreenPageLimit(3);
		pager.setAdapter(pagerAdapter);

		pager.setPagingEnabled(true);
		// Opens on page 1, animating the move.
		pager.setCurrentItem(1, true);

		return result;
	}

	void onMessageClick(Message msg) {
		// Info messages are never passed on, so clicking one does not select a user.
		if (msg.getType() != MessageType.INFO){
			getChatActivity().selectUser(msg.getOwner());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		updatePagerVisibility();
	}

	private void updatePagerVisibility() {
		
		// Two-person rooms hide the pager and its tabs; every other room kind shows them.
		if (getChatActivity().getChatType() == RoomKind.TWO) {
			pager.setVisibility(View.GONE);
			headTabs.setVisibility(View.GONE);
		}
		else {
			pager.setVisibility(View.VISIBLE);
			headTabs.setVisibility(View.VISIBLE);
		}
	}

	private void scrollToBottom() {
		if (autoScroll) {
			// Posting defers the scroll until the list has handled the data change.
			messageList.post(new ScrollToBottomTask(this));
		}
	}

	@Override
	public void init() {
		
	}

	public void setAutoScroll(boolean autoScroll) {
		this.autoScroll = autoScroll;
	}

	public void refreshMessages() {
		// Skipped while the fragment is not attached to its activity.
		if (this.isAdded()) {
			adapter.notifyDataSetChanged();
			scrollToBottom();
		}
	}

	public List getMessages() {
		return messages;
	}

	public int getLastMessageId() {
		int size = messages.size();
		// Returns the id of the newest item, or -1 for an empty list.
		return size > 0 ? ((Message)messages.get(size - 1)).getId() : -1;
	}

	public void clearMessages() {
		// Does not notify the adapter; the list redraws on the next refresh.
		messages.clear();
	}

	public void refreshUsersPage() {
		// Null when the pager has not yet made the users page, and then nothing reloads.
		PresenterFragment pageFragment = pagerAdapter.findFragment(R.id.pager, ViewType.USER.ordinal());
		if (pageFragment != null)  {
			pageFragment.init();
		}
	}
}
