package ru.welvivel.base.event.param;

/**
 * A key of a packet's parameter map.
 */
public interface ParamKey {
}
