/*
 * Turns a list of Message objects into chat rows for an Android list view. Each message's
 * MessageType selects both a layout and a view holder kind. getView inflates a row only when no
 * recycled view is supplied, attaches a holder through createViewHolder, then binds text, colours,
 * smile and widget buttons from the message. Widget buttons share one ButtonClickListener, which
 * reads items and actions back from this adapter, so both must be set before widget rows can be
 * clicked.
 */
package ru.welvivel.chat.ui.chat;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import ru.welvivel.chat.Chat;
import ru.welvivel.chat.R;
import ru.welvivel.chat.controller.FontManager;
import ru.welvivel.chat.enums.GenderSymbol;
import ru.welvivel.chat.enums.TextSize;
import ru.welvivel.chat.message.Message;
import ru.welvivel.chat.message.MessageType;
import ru.welvivel.chat.profile.UserProfile;

public class ChatAdapter extends BaseAdapter {
	protected final String		logTag	= this.getClass().getSimpleName();

	private LayoutInflater		inflater;

	/**
	 * A raw list whose elements are cast to Message on every read; a null list shows as zero rows.
	 */
	List						items;

	private TextSize			textSize;
	private Typeface			typeface;
	private View.OnClickListener	buttonClickListener;

	/**
	 * Remains null until setActions is called, and ButtonClickListener calls it without a check.
	 */
	WidgetActions				actions;

	public ChatAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.typeface = FontManager.getTypeface();
		// The text size is read once here, so later session changes do not reach this adapter's
		// rows.
		this.textSize = Chat.getInstance().getManager().getSession().getTextSize();
		// A single listener instance serves every widget button and finds its message through the
		// button's tag.
		this.buttonClickListener = new ButtonClickListener(this);
	}
	
	public Message getMessage(int position) {
		return (Message) this.items.get(position);
	}

	public void setItems(List items) {
		this.items = items;
	}

	public void setActions(WidgetActions actions) {
		this.actions = actions;
	}

	@Override
	public int getCount() {
		return (this.items == null) ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when items are inserted or
		// removed.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// The view type is the enum ordinal, so the list only hands back recycled views of the
		// same type, whose tag already holds the matching holder.
		return getMessage(position).getType().ordinal();
	}

	@Override
	public int getViewTypeCount() {
		// ListView requires every value returned by getItemViewType to be below this count.
		return MessageType.count();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		try {
			Message message = getMessage(position);
			if (message == null)
				return null;
			MessageType type = message.getType();
			if (view == null) {
				view = inflateItemView(inflater, type);
				try {
					createViewHolder(view, type);
				} catch (Exception e) {
					// no holder could be attached, so the view is returned unbound
					return view;
				}
			}
			try {
				// SENDER and RECEIVER rows also reach the final else below, which sets the same
				// message text a second time.
				if (type == MessageType.SENDER || type == MessageType.RECEIVER) {
					MessageViewHolder holder = (MessageViewHolder) view.getTag();
					holder.messageText.setText(message.getText());
					holder.dateText.setText(message.getTime());
					bindSmile(holder, message);

				}
				if (type == MessageType.GLOBAL) {
					MessageViewHolder holder = (MessageViewHolder) view.getTag();
					// Silent wins over pinned: silent text is orange, pinned near white, and all
					// other text grey, each written as an opaque ARGB value.
					if (message.isSilent()) {
						holder.messageText.setTextColor(0xFFFF6600);
					} else if (message.isPinned()) {
						holder.messageText.setTextColor(0xFFF9F5F5);
					} else {
						holder.messageText.setTextColor(0xFFA5A5A5);
					}
					UserProfile target = message.getTarget();
					// A target named "Guest" and the text "hi" give "Guest, hi"; with no target
					// the text stands alone.
					String nameText = target != null ? target.getName() + ", " : "";
					holder.messageText.setText(nameText + message.getText());
					holder.nicknameText.setText(message.getOwner().getName());
					holder.nicknameText.setTextColor(message.getOwner().getColor());
					holder.sexText.setText(GenderSymbol.fromGender(message.getOwner().getGender()).toString());
					bindSmile(holder, message);
				} else if (type == MessageType.WIDGET_POLL) {
					WidgetViewHolder holder = (WidgetViewHolder) view.getTag();
					holder.widgetMessage.setText(message.getText());
					// The listener uses this tag as the index into items, so a widget message's
					// id must equal its position in the list.
					holder.yesButton.setTag(message.getId());
					holder.noButton.setTag(message.getId());
					View buttonRow = (View) holder.noButton.getParent();
					// Visibility is set both ways because a recycled row may have had its buttons
					// hidden for another message.
					buttonRow.setVisibility(message.isVisible() ? View.VISIBLE : View.GONE);
				} else if (type == MessageType.WIDGET_REPLY_TIME || type == MessageType.WIDGET_REPLY_NAME || type == MessageType.WIDGET_REPLY_CITY) {
					WidgetViewHolder holder = (WidgetViewHolder) view.getTag();
					holder.widgetMessage.setText(message.getText());
					holder.replyButton.setTag(message.getId());
				} else {
					MessageViewHolder holder = (MessageViewHolder) view.getTag();
					holder.messageText.setText(message.getText());
				}
			} catch (Exception e) {
				// binding failed; the view is returned as it is
			}
		} catch (Exception e) {
			// the message or its view could not be obtained; the given view is returned
		}
		return view;
	}

	/**
	 * No parent is passed, so each row is inflated detached and the list view attaches it itself;
	 * types without a case fall back to the info layout.
	 */
	private View inflateItemView(LayoutInflater inflater, MessageType type) {
		switch (type) {
			case SENDER:
				return inflater.inflate(R.layout.chat_item_user, null);
			case RECEIVER:
				return inflater.inflate(R.layout.chat_item_friend, null);
			case INFO:
				return inflater.inflate(R.layout.chat_item_info, null);
			case GOING:
				return inflater.inflate(R.layout.chat_item_going, null);
			case GLOBAL:
				return inflater.inflate(R.layout.chat_item_room_message, null);
			case WIDGET_POLL:
				return inflater.inflate(R.layout.chat_item_widget_poll, null);
			case WIDGET_REPLY_TIME:
			case WIDGET_REPLY_NAME:
			case WIDGET_REPLY_CITY:
				return inflater.inflate(R.layout.chat_item_widget_reply, null);
			case JOKE:
				return inflater.inflate(R.layout.chat_item_info_joke, null);
			default:
				break;
		}
		return inflater.inflate(R.layout.chat_item_info, null);
	}

	/**
	 * Text sizes are the session value plus a fixed offset in dip, so a value of 2 gives 20 for
	 * chat bubbles, 14 for info rows and 17 for room messages. A type with no case gets no holder,
	 * and binding in getView then throws and is caught, so the inflated layout is shown unfilled.
	 */
	private void createViewHolder(View view, MessageType type) {
		switch (type) {
			case SENDER:
			case RECEIVER: {
				MessageViewHolder holder = new MessageViewHolder();
				holder.messageText = (TextView) view.findViewById(R.id.item_message);
				holder.messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize.getValue() + 18);
				holder.dateText = (TextView) view.findViewById(R.id.item_date);
				holder.nicknameText = (TextView) view.findViewById(R.id.item_nickname);
				holder.smileText = (TextView) view.findViewById(R.id.item_txt_smile);
				holder.smileText.setTypeface(this.typeface);
				view.setTag(holder);
				break;
			}
			case INFO:
			case GOING: {
				MessageViewHolder holder = new MessageViewHolder();
				holder.messageText = (TextView) view.findViewById(R.id.item_message);
				holder.messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize.getValue() + 12);
				view.setTag(holder);
				break;
			}
			case GLOBAL: {
				MessageViewHolder holder = new MessageViewHolder();
				holder.messageText = (TextView) view.findViewById(R.id.item_message);
				holder.messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize.getValue() + 15);
				holder.nicknameText = (TextView) view.findViewById(R.id.item_nickname);
				holder.sexText = (TextView) view.findViewById(R.id.item_sex);
				holder.smileText = (TextView) view.findViewById(R.id.item_txt_smile);
				holder.smileText.setTypeface(this.typeface);
				view.setTag(holder);
				break;
			}
			case WIDGET_POLL: {
				WidgetViewHolder holder = new WidgetViewHolder();
				holder.widgetMessage = (TextView) view.findViewById(R.id.txt_widget_message);
				holder.yesButton = (Button) view.findViewById(R.id.btn_widget_yes);
				holder.yesButton.setOnClickListener(this.buttonClickListener);
				holder.noButton = (Button) view.findViewById(R.id.btn_widget_no);
				holder.noButton.setOnClickListener(this.buttonClickListener);
				view.setTag(holder);
				break;
			}
			case WIDGET_REPLY_TIME:
			case WIDGET_REPLY_NAME:
			case WIDGET_REPLY_CITY: {
				WidgetViewHolder holder = new WidgetViewHolder();
				holder.widgetMessage = (TextView) view.findViewById(R.id.txt_widget_message);
				holder.replyButton = (Button) view.findViewById(R.id.btn_widget_reply);
				holder.replyButton.setOnClickListener(this.buttonClickListener);
				view.setTag(holder);
				break;
			}
			// Joke rows keep the text size given in their layout.
			case JOKE: {
				MessageViewHolder holder = new MessageViewHolder();
				holder.messageText = (TextView) view.findViewById(R.id.item_message);
				view.setTag(holder);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * The smile view is hidden first so that a recycled row does not keep the previous message's
	 * smile; it is shown only when the alias is non-null and is not "0" in any letter case.
	 */
	private void bindSmile(MessageViewHolder holder, Message message) {
		holder.smileText.setVisibility(View.GONE);
		String alias = message.getAlias();
		if (alias != null && !alias.equalsIgnoreCase("0")) {
			holder.smileText.setVisibility(View.VISIBLE);
			holder.smileText.setText(alias);
		}
	}
}
