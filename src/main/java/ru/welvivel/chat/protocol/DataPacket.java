/*
 * An AppEvent created with the RequestType's name, carrying the sender object as the value of a
 * PacketData it owns.
 */
package ru.welvivel.chat.protocol;

import ru.welvivel.core.events.AppEvent;

public class DataPacket extends AppEvent {

    protected final PacketData data = new PacketData();

    public DataPacket(final RequestType type, Object sender) {
        super(type.toString());
        data.setValue(sender);
    }

    public PacketData getData() {
        return data;
    }

}
