/*
 * Collects a Message's fields through chained setters that each return this, and build() hands the
 * builder to Message's constructor, which copies every field. Owner and text come from the
 * constructor; type, alias and target stay null unless set, silent and pinned start false, and
 * visible starts true.
 */
package ru.welvivel.chat.message;

import ru.welvivel.chat.profile.UserProfile;
import ru.welvivel.chat.state.TimeFormatter;

public class MessageBuilder {
    MessageType type;
    /**
     * Evaluated when the builder is created, so time holds the time formatted then, not at
     * build().
     */
    String time = TimeFormatter.formatNow();
    String alias;
    boolean silent = false;
    boolean pinned = false;
    boolean visible = true;
    UserProfile owner;
    UserProfile target;
    String text;

    public MessageBuilder(final UserProfile owner, final String text) {
        this.owner = owner;
        this.text = text;
    }

    public MessageBuilder makeSilent() {
        silent = true;
        return this;
    }

    public MessageBuilder withAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public MessageBuilder withType(MessageType type) {
        this.type = type;
        return this;
    }

    public MessageBuilder withTarget(UserProfile target) {
        this.target = target;
        return this;
    }

    public MessageBuilder makePinned() {
        pinned = true;
        return this;
    }

    /**
     * Each call makes a new Message from the current values, so one builder can build several
     * messages sharing one time.
     */
    public Message build() {
        return new Message(this);
    }
}
