package ru.welvivel.chat.protocol;

import ru.welvivel.core.events.AppEvent;

/**
 * Carries no payload. The event name is the request type's constant name.
 */
public class SimplePacket extends AppEvent {

    public SimplePacket(final RequestType type) {
        super(type.toString());
        // the packet acts as its own source
        source = this;
    }



}
