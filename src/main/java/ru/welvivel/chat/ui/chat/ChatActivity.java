/*
 * Hosts a chat room screen built from layout fragments: a top bar, the message list with its
 * pager, a typing footer and a smile picker. It reads the room kind and room name from the
 * launching intent. Each time it starts, it registers itself with the ChatRouter singleton as both
 * top view and chat view, then passes fragment requests between the pieces. Outgoing messages go
 * from the footer through sendMessage into a SEND_MESSAGE packet on the router. Leaving goes
 * through the exit dialog, whose positive button calls leaveChat.
 */
package ru.welvivel.chat.ui.chat;

import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.welvivel.chat.R;
import ru.welvivel.chat.message.ChatMessage;
import ru.welvivel.chat.room.RoomName;
import ru.welvivel.chat.room.RoomKind;
import ru.welvivel.chat.profile.UserProfile;
import ru.welvivel.chat.protocol.PacketField;
import ru.welvivel.chat.protocol.ParamsPacket;
import ru.welvivel.chat.protocol.RequestType;
import ru.welvivel.chat.protocol.SimplePacket;
import ru.welvivel.chat.events.ChatRouter;
import ru.welvivel.chat.enums.ExtraKey;
import ru.welvivel.chat.ui.dialog.ExitDialogFragment;
import ru.welvivel.chat.ui.dialog.ExitDialogListener;
import ru.welvivel.chat.ui.fragment.BaseActivity;
import ru.welvivel.chat.ui.fragment.PresenterFragment;
import ru.welvivel.chat.ui.view.ChatTopListener;
import ru.welvivel.chat.ui.view.ChatView;
import ru.welvivel.core.events.ChatClient;

public class ChatActivity extends BaseActivity implements 
		ChatView, ChatTopListener, SmileListener {

	private PresenterFragment topFragment;
	private ChatFragment chatFragment;
	private ChatFooterFragment footerFragment;
	private Fragment adsFragment;
	private SmileFragment smileFragment;
	private ChatClient messenger;

	/**
	 * Counts messages passed through sendMessage; it starts at zero for each activity instance.
	 */
	private int sentCount = 0;
	private RoomKind chatType;
	private RoomName roomType;
	/**
	 * Login of the user picked in the message list. Only selectUser sets it, and only in ALL
	 * rooms; clearSelectedUser sets it to null, and the footer calls that on every reset. A null
	 * value sends a message with no recipient.
	 */
	private String selectedUser;

	private ExitDialogListener exitListener;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent must carry extras, as getExtras returns null otherwise and the next line
		// would throw.
		Bundle args = this.getIntent().getExtras();
		chatType = (RoomKind) args.get(ExtraKey.ChatType.name());
		roomType = (RoomName) args.get(ExtraKey.RoomsNameType.name());
		messenger = ChatRouter.getInstance();
		// One handler is built per activity instance, so both fresh and restored dialogs report to
		// this activity.
		exitListener = new ChatExitHandler(this);
		// An exit dialog that the system restored, as after a turn of the device, gets the listener
		// again.
		for (Fragment restored : getSupportFragmentManager().getFragments()) {
			if (restored instanceof ExitDialogFragment) {
				((ExitDialogFragment) restored).setListener(exitListener);
			}
		}
		// Hardware volume keys adjust the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		onInit();
    }

	/**
	 * Wraps the message in a parameter map under SEND_MESSAGE and hands the packet to the router.
	 */
	private void dispatchMessage(ChatMessage msg) {
		Map eventData = new HashMap();
		ParamsPacket event = new ParamsPacket(RequestType.SEND_MESSAGE, eventData);
		eventData.put(PacketField.SEND_MESSAGE, msg);
		this.messenger.send(event);
	}

	@Override
	protected void onInit() {
		// The fragments are declared in this layout, so they can be looked up right after
		// setContentView; the casts throw if the ids hold other fragment types.
		setContentView(R.layout.ui_chat);
		topFragment = (ChatTopFragment) getSupportFragmentManager().findFragmentById(R.id.chat_top);
		chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.chat);
		footerFragment = (ChatFooterFragment) getSupportFragmentManager().findFragmentById(R.id.footer);
		smileFragment = (SmileFragment) getSupportFragmentManager().findFragmentById(R.id.smiles);
		adsFragment = getSupportFragmentManager().findFragmentById(R.id.ads);
	}

	@Override
	public void sendMessage(ChatMessage message) {
		this.incrementSentCount();
		this.dispatchMessage(message);
	}

	private void incrementSentCount() {
		sentCount++;
	}

	@Override
	public void selectUser(UserProfile item) {
		if (item == null) {
			return;
		}

		// Picking a user has an effect only in ALL rooms; in other rooms the click is ignored. In
		// an ALL room it records the login, asks the users page to reload and switches the footer
		// to the user panel.
		if (chatType == RoomKind.ALL) {
			selectedUser = item.getLogin();
			chatFragment.refreshUsersPage();
			footerFragment.showSelectedUser(item);
		}
	}

	@Override
	public void setAutoScroll(boolean autoScroll) {
		chatFragment.setAutoScroll(autoScroll);
	}

	@Override
	public void setAdsVisible(boolean b) {
	}

	@Override
	public void onStatusChanged() {
		// Both status and title changes redraw the whole top bar, which rereads the zone state and
		// the room name.
		topFragment.init();
	}

	@Override
	public void onTitleChanged() {
		topFragment.init();
	}

	@Override
	public void refreshMessages() {
		chatFragment.refreshMessages();
	}

	@Override
	public void startTypingAnimation() {
		footerFragment.startTypingAnimation();
	}

	@Override
	public List getMessages() {
		return chatFragment.getMessages();
	}

	@Override
	public int getLastMessageId() {
		return chatFragment.getLastMessageId();
	}

	@Override
	public void trackExit() {
		// The tag carries the current time in milliseconds, so each call uses a distinct tag.
		showDialog(exitListener, "d_exit" + System.currentTimeMillis());
	}

	@Override
	public RoomKind getChatType() {
		return chatType;
	}

	@Override
	public RoomName getRoomType() {
		return roomType;
	}

	@Override
	public String getSelectedUser() {
		return selectedUser;
	}

	@Override
	public void clearSelectedUser() {
		selectedUser = null;
	}

	@Override
	public void toggleSmiles() {
		if (smileFragment.isShowing()) {
			smileFragment.hide();
		} else {
			smileFragment.show();
		}
	}

	@Override
	public void onBackPressed() {
		// Back does not call the superclass, so it never closes the screen by itself; it only
		// opens the exit dialog.
		trackExit();
	}

	@Override
	public void insertSmile(String symbol) {
		footerFragment.setSmileText(symbol);
		smileFragment.hide();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registering again on every start points the router at the current instance, including
		// one recreated after a configuration change.
		ChatRouter.getInstance().setTopView(this);
		ChatRouter.getInstance().setChatView(this);
	}


	final void leaveChat() {
		// Clears the local list, tells the server this user is leaving with a LEAVE packet, then
		// closes the screen.
		chatFragment.clearMessages();
		messenger.send(new SimplePacket(RequestType.LEAVE));
		finish();
	}
}
