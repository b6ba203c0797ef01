/*
 * A single toggle operation that flips between two states. SlidingMenuActivity returns its new
 * closed flag.
 */
package ru.welvivel.chat.ui.fragment;

public interface Toggleable {

	public boolean toggle();
}
