package ru.welvivel.chat.message;

/**
 * Title and subtitle stay null unless their setters are called.
 */
public class WidgetBuilder {
    final WidgetKind kind;
    final String name;
    String title;
    String subtitle;

    public WidgetBuilder(String name, WidgetKind kind) {
        this.name = name;
        this.kind = kind;
    }

    /**
     * Hands this builder to the ChatMessage constructor.
     */
    public ChatMessage build() {
        return new ChatMessage(this);
    }

    public WidgetBuilder withTitle(String title) {
        this.title = title;
        return this;
    }

    public WidgetBuilder withSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

}
