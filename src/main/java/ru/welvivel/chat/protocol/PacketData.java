/*
 * A mutable holder for one untyped value, which DataPacket sets to its sender.
 */
package ru.welvivel.chat.protocol;

public class PacketData {

    private Object value;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
