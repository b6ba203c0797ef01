/*
 * An immutable line built only by WidgetBuilder, through a package-private constructor that copies
 * the builder's four fields once.
 */
package ru.welvivel.chat.message;

/**
 * An outgoing line: its text, the smile as alias, the recipient's login and its kind.
 */
public class ChatMessage {

	private final String text;
	private final String alias;
	private final String recipient;
	private final WidgetKind kind;

	/**
	 * Later changes to the builder do not reach a message that is already built.
	 */
	ChatMessage(final WidgetBuilder builder) {
		text = builder.text;
		alias = builder.alias;
		recipient = builder.recipient;
		kind = builder.kind;
	}

	public String getText() {
		return text;
	}

	public String getAlias() {
		return alias;
	}

	public String getRecipient() {
		return recipient;
	}

	public WidgetKind getKind() {
		return kind;
	}
}
