/*
 * A ParamsPacket that returns its own map, not a copy, and leaves handle() to subclasses.
 */
package ru.welvivel.chat.protocol;

import java.util.Map;

abstract public class ParamsRequest extends ParamsPacket {

    public ParamsRequest(final RequestType type, final Map params) {
        super(type, params);
    }

    public Map getParams() {
        return params;
    }

    abstract public void handle();

}
