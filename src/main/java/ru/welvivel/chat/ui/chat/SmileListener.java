/*
 * Callback the smile panel uses to hand the chosen symbol to its host; ChatActivity implements it.
 */
package ru.welvivel.chat.ui.chat;

public interface SmileListener {

	public void insertSmile(String symbol);
}
