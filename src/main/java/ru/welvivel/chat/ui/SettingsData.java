/*
 * Mutable settings that are filled and saved in place; text size defaults to NORMAL and the friend
 * filter to ALL.
 */
package ru.welvivel.chat.ui;

import ru.welvivel.chat.enums.TextSize;
import ru.welvivel.chat.profile.Gender;

public class SettingsData {
	public TextSize textSize = TextSize.NORMAL;
	public boolean ignoreCleared;
	public boolean soundEnabled;
	public boolean languageEnabled;
	public Gender friendSex = Gender.ALL;
}
