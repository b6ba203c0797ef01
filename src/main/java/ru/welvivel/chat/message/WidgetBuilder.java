/*
 * Gathers text, kind, alias and recipient with chained setters, and build() passes the builder
 * itself to the ChatMessage constructor.
 */
package ru.welvivel.chat.message;

/**
 * Alias and recipient stay null unless their setters are called.
 */
public class WidgetBuilder {
    final WidgetKind kind;
    final String text;
    String alias;
    String recipient;

    public WidgetBuilder(String text, WidgetKind kind) {
        this.text = text;
        this.kind = kind;
    }

    /**
     * Every call makes a new ChatMessage from the values held at that moment.
     */
    public ChatMessage build() {
        return new ChatMessage(this);
    }

    public WidgetBuilder withAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public WidgetBuilder withRecipient(String recipient) {
        this.recipient = recipient;
        return this;
    }

}
