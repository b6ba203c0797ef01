/*
 * Message entry footer: the user types text, may pick a smile, and may choose a message kind from
 * one of two radio panels. The default panel shows while no user is selected; showSelectedUser
 * swaps in the user panel once ChatActivity picks someone, and resetInput swaps back. sendMessage
 * reads the text, smile, recipient and checked panel buttons, builds a ChatMessage, passes it to
 * ChatActivity, then resets. Clicks go through ChatFooterClickListener and panel changes through
 * PanelCheckListener, both built in onCreate before the views exist.
 */
package ru.welvivel.chat.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import ru.welvivel.chat.R;
import ru.welvivel.chat.controller.FontManager;
import ru.welvivel.chat.message.ChatMessage;
import ru.welvivel.chat.message.WidgetBuilder;
import ru.welvivel.chat.message.WidgetKind;
import ru.welvivel.chat.profile.UserProfile;
import ru.welvivel.chat.events.ChatRouter;
import ru.welvivel.chat.ui.fragment.PresenterFragment;
import ru.welvivel.chat.util.ResourceUtils;
import ru.welvivel.chat.text.ChatTextWatchers;

public class ChatFooterFragment extends PresenterFragment {

	/**
	 * Shows the chosen smile character, or "0" when none is chosen; it is package-visible so the
	 * click listener can compare views.
	 */
	TextView smileTextView;

	ImageButton addButton;

	EditText messageInput;
	Button sendButton;

	private InputMethodManager inputMethodManager;

	private View.OnClickListener clickListener;

	private RadioGroup.OnCheckedChangeListener checkListener;

	private ImageView typingImage;
	private AnimationDrawable typingAnimation;

	private TextView selectedUserView;

	private RadioButton privateButton;
	private RadioButton ignoreButton;

	private RadioGroup defaultPanel;

	private RadioGroup userPanel;

	Button clearButton;

	private Typeface typeface;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Activity activity = this.getActivity();
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		typeface = FontManager.getTypeface();
		// The listeners are created here, before onCreateView attaches them to views.
		clickListener = new ChatFooterClickListener(this);
		checkListener = new PanelCheckListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View result = inflater.inflate(R.layout.ui_chat_footer, null);
		messageInput = (EditText) result.findViewById(R.id.txt_message);
		smileTextView = (TextView) result.findViewById(R.id.txt_smile);
		sendButton = (Button) result.findViewById(R.id.btn_send);
		addButton = (ImageButton) result.findViewById(R.id.btn_add);
		typingImage = (ImageView) result.findViewById(R.id.img_typing);
		// The typing image's background must be an AnimationDrawable, or this cast throws.
		typingAnimation = (AnimationDrawable) typingImage.getBackground();
		selectedUserView =  (TextView) result.findViewById(R.id.txt_selected_user);
		defaultPanel = (RadioGroup) result.findViewById(R.id.default_panel);
		userPanel = (RadioGroup) result.findViewById(R.id.user_panel);
		privateButton = (RadioButton) result.findViewById(R.id.btn_user_private);
		ignoreButton = (RadioButton) result.findViewById(R.id.btn_user_ignore);
		clearButton = (Button) result.findViewById(R.id.btn_clear_msg);
		configureViews();
		return result;
	}

	private void configureViews() {
		// The watcher is built around the router singleton, so text edits are reported to it.
		messageInput.addTextChangedListener(ChatTextWatchers.createWatcher(ChatRouter.getInstance()));
		// Caps typed text at 256 characters.
		messageInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(256) });
		messageInput.setHint(ResourceUtils.getString(R.string.chat_write_message));
		smileTextView.setTypeface(typeface);
		// "0" means no smile is chosen. sendMessage turns it into a null alias.
		smileTextView.setText("0");
		smileTextView.setOnClickListener(clickListener);
		sendButton.setOnClickListener(clickListener);
		addButton.setOnClickListener(clickListener);
		defaultPanel.setOnCheckedChangeListener(checkListener);
		userPanel.setOnCheckedChangeListener(checkListener);
		privateButton.setOnClickListener(clickListener);
		ignoreButton.setOnClickListener(clickListener);
		clearButton.setOnClickListener(clickListener);
		// Puts the panels, label, text and smile into their starting state.
		resetInput();
	}

	final void sendMessage() {
		String text = messageInput.getText().toString();

		// An empty field sends nothing and leaves the input as it is.
		if (text.length() > 0) {
			String smile = (String) smileTextView.getText();
			// "0", in any case, means no smile, so the alias becomes null.
			smile = smile.equalsIgnoreCase("0") ? null : smile;
			// Null when no user is selected, which builds a message without a recipient.
			String recipient = getChatActivity().getSelectedUser();
			WidgetKind type = getMessageType();
			ChatMessage chatMsg = new WidgetBuilder(text, type)
									.withAlias(smile)
									.withRecipient(recipient)
									.build();
			getChatActivity().sendMessage(chatMsg);
			resetInput();
		}
	}

	/**
	 * The default panel is checked first, and a poll or joke button there decides the type.
	 * Failing that, the user panel gives private or ignore, and anything else falls back to
	 * PUBLIC, including btn_panel_nothing and btn_user_nothing. Example: after showSelectedUser
	 * the default panel is cleared to -1 and the user panel holds btn_user_nothing, so the type is
	 * PUBLIC with the selected login as recipient.
	 */
	private WidgetKind getMessageType() {
		int rbId = defaultPanel.getCheckedRadioButtonId();
		switch (rbId) {
			case R.id.btn_panel_ask:
				return WidgetKind.WIDGET_POLL;
			case R.id.btn_panel_joke:
				return WidgetKind.JOKE_RANDOM;
		}
		rbId = userPanel.getCheckedRadioButtonId();
		switch (rbId) {
			case R.id.btn_user_private:
				return WidgetKind.PRIVATE;
			case R.id.btn_user_ignore:
				return WidgetKind.IGNORE;
		}
		return WidgetKind.PUBLIC;
	}

	final void resetInput() {
		// Clearing the selection first means the next message has no recipient.
		getChatActivity().clearSelectedUser();
		messageInput.setText("");
		// Checking -1 clears the group; PanelCheckListener ignores -1, so this does not change the
		// hint.
		userPanel.check(-1);
		userPanel.setVisibility(View.GONE);
		// Checking a panel button fires PanelCheckListener, which sets the hint for that button.
		defaultPanel.check(R.id.btn_panel_nothing);
		defaultPanel.setVisibility(View.VISIBLE);
		selectedUserView.setVisibility(View.INVISIBLE);
		smileTextView.setText("0");
		// Hides the soft keyboard for the input's window.
		inputMethodManager.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
	}

	@Override
	public void init() {
	}

	public void setSmileText(String text) {
		smileTextView.setText(text);
	}

	public void showSelectedUser(UserProfile item) {
		if (item != null) {
			// Clears the default panel so getMessageType falls through to the user panel.
			defaultPanel.check(-1);
			defaultPanel.setVisibility(View.GONE);
			userPanel.setVisibility(View.VISIBLE);
			userPanel.check(R.id.btn_user_nothing);
			selectedUserView.setVisibility(View.VISIBLE);
			selectedUserView.setText(item.getName());
		}
	}

	public void startTypingAnimation() {
		// start alone does nothing while the animation is running, so stopping first restarts it
		// from the first frame on each call.
		typingAnimation.stop();
		typingAnimation.start();
	}

	/**
	 * Maps a checked radio id to the input hint; ids not listed, such as btn_panel_joke, get the
	 * general write-message hint.
	 */
	String getHintForPanel(int id) {
		String result;
		switch (id) {
			case R.id.btn_panel_nothing:
				result = ResourceUtils.getString(R.string.chat_write_message_all);
				break;
			case R.id.btn_panel_ask:
				result = ResourceUtils.getString(R.string.chat_write_message_poll);				
				break;
			case R.id.btn_user_nothing:
				result = ResourceUtils.getString(R.string.chat_write_message_to);
				break;
			case R.id.btn_user_private:
				result = ResourceUtils.getString(R.string.chat_write_message_private);
				break;
			case R.id.btn_user_ignore:
				result = ResourceUtils.getString(R.string.chat_write_message_ignore);
				break;
			case R.id.btn_user_ban:
				result = ResourceUtils.getString(R.string.chat_write_message_ban);
				break;
			default:
				result = ResourceUtils.getString(R.string.chat_write_message);
		}
		return result;
	}
}
