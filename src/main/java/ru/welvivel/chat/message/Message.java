package ru.welvivel.chat.message;

import ru.welvivel.chat.profile.UserProfile;

/**
 * Text, type, time, alias and silent are fixed at build time. Visibility can change later.
 * The id does not come from the builder: it starts at 0 and changes only through setId.
 */
public class Message {

    private final MessageType type;
    private final String text;

    private final String time;
    private final String alias;
    private final boolean silent;

    private UserProfile owner;
    private UserProfile target;
    private boolean pinned;
    private boolean visible;

    private int id;

    /**
     * Package-private, so instances come only from MessageBuilder.build().
     */
    Message(final MessageBuilder builder) {
        type = builder.type;
        text = builder.text;
        time = builder.time;
        alias = builder.alias;
        silent = builder.silent;
        owner = builder.owner;
        target = builder.target;
        pinned = builder.pinned;
        visible = builder.visible;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVisible(boolean v) {
        visible = v;
    }

    public MessageType getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getTime() {
        return time;
    }

    public String getAlias() {
        return alias;
    }

    public boolean isSilent() {
        return silent;
    }

    public UserProfile getOwner() {
        return owner;
    }

    public UserProfile getTarget() {
        return target;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isVisible() {
        return visible;
    }

}
