/*
 * Host contract for filling settings to display and for persisting edited settings.
 */
package ru.welvivel.chat.ui;

public interface SettingsCallbacks {
	public void provideSettings(SettingsData data);

	public void saveSettings(SettingsData data);
}
