package ru.welvivel.chat.ui;

import ru.welvivel.chat.profile.Gender;

/**
 * Mutable profile shared in place. gender defaults to ALL, and age 0 stands for an empty
 * field.
 */
public class ProfileData {
	public String nickname;
	public int color;
	public Gender gender = Gender.ALL;
	public String name;
	public int age;
	public String city;
	public String status;
}
