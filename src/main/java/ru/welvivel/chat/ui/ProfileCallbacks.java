/*
 * Host contract for filling a profile to display and for persisting an edited one.
 */
package ru.welvivel.chat.ui;

public interface ProfileCallbacks {
	public void provideProfile(ProfileData profile);

	public void saveProfile(ProfileData profile);
}
