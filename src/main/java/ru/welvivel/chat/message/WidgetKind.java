/*
 * Lists the kinds a widget from WidgetBuilder can carry.
 */
package ru.welvivel.chat.message;

public enum WidgetKind {
    PUBLIC,
    PRIVATE,
    IGNORE,
    WIDGET_POLL,
    WIDGET_POLL_VOTE_YES,
    WIDGET_POLL_VOTE_NO,
    JOKE_RANDOM,
    JOKE_ID,
}
