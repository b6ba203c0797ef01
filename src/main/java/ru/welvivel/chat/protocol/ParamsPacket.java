/*
 * An AppEvent created with the RequestType's name that carries a raw Map of parameters, read one
 * key at a time.
 */
package ru.welvivel.chat.protocol;

import java.util.Map;
import ru.welvivel.core.events.AppEvent;
import ru.welvivel.base.event.param.ParamKey;

public class ParamsPacket extends AppEvent {

    protected final Map params;

    public ParamsPacket(final RequestType type, final Map params) {
        super(type.toString());
        this.params = params;
    }

    /**
     * Returns null both when there is no map and when the key is missing.
     */
    public Object getParam(final ParamKey field) {
        return params != null ? params.get(field) : null;
    }


    @Override
    public String toString() {
        // Prints only the keys, not the values, or "none" when there is no map.
        return String.format("{ %s, Params: %s }", type, params != null ? params.keySet() : "none");
    }


}
