/*
 * A DataPacket whose subclasses must supply the execute() action.
 */
package ru.welvivel.chat.protocol;

public abstract class ObjectRequest extends DataPacket {

    public ObjectRequest(final RequestType requestType, Object sender) {
        super(requestType, sender);
    }

    abstract public void execute();
}
