/*
 * Holds one user's profile, with defaults for every field but login and version. It is first built
 * from a UserProfileBuilder, whose unset values keep the defaults. Afterwards copyFrom overwrites
 * it wholesale, applyUserData overwrites the fields shown in a ProfileData, and applyFilter sets
 * only the preferred gender from a SettingsData. Only login also has its own setter.
 */
package ru.welvivel.chat.profile;

import ru.welvivel.chat.ui.ProfileData;
import ru.welvivel.chat.ui.SettingsData;

public class UserProfile {
    private String login;
    private String name = "";
    private int color = 0xFFFF3600;
    private int age = 0;
    private String city = "";
    private String status = "";
    private String fullName = "";
    private Gender gender = Gender.ALL;
    private Gender preferredGender = Gender.ALL;
    private String version;
    private int playerId;

    /**
     * Builder values replace the field defaults only when non-null or non-zero. For example,
     * withColor(0) keeps 0xFFFF3600, and withAge(0) keeps 0. Login and version stay null if unset.
     */
    UserProfile(final UserProfileBuilder builder) {
        if(builder.login != null) login = builder.login;
        if(builder.name != null) name = builder.name;
        if(builder.color != 0) color = builder.color;
        if(builder.age != 0) age = builder.age;
        if(builder.city != null) city = builder.city;
        if(builder.fullName != null) fullName = builder.fullName;
        if(builder.status != null) status = builder.status;
        if(builder.gender != null) gender = builder.gender;
        if(builder.preferredGender != null) preferredGender = builder.preferredGender;
        if(builder.version != null) version = builder.version;
        if(builder.playerId != 0) playerId = builder.playerId;
    }

    public String getLogin() {
        return login;
    }

    /**
     * Accepts any value, null included, with no check.
     */
    public void setLogin(final String login) {
        this.login = login;
    }

    /**
     * Copies every field, nulls and zeros included, so this object becomes a field-for-field copy
     * sharing the same String and Gender references; a null profile leaves it unchanged.
     */
    public void copyFrom(final UserProfile profile) {
        if(profile != null) {
            this.login = profile.login;
            this.name = profile.name;
            this.color = profile.color;
            this.age = profile.age;
            this.city = profile.city;
            this.fullName = profile.fullName;
            this.status = profile.status;
            this.gender = profile.gender;
            this.preferredGender = profile.preferredGender;
            this.version = profile.version;
            this.playerId = profile.playerId;
        }
    }

    /**
     * Fields are assigned exactly as written: fullName takes data.name and status takes data.status.
     * Nulls are copied unconditionally, and data must be non-null. Login, version, playerId and
     * preferredGender are left as they were.
     */
    public void applyUserData(final ProfileData data) {
        this.name = data.nickname;
        // Copied even when 0, unlike the constructor, which keeps the default color for a 0.
        this.color = data.color;
        this.gender = data.gender;
        this.age = data.age;
        this.city = data.city;
        this.fullName = data.name;
        this.status = data.status;
    }

    /**
     * Changes only the preferred gender; settings must be non-null, and a null friendSex is stored
     * as is, whereas the builder path would keep ALL.
     */
    public void applyFilter(final SettingsData settings) {
        preferredGender = settings.friendSex;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getStatus() {
        return status;
    }

    public String getFullName() {
        return fullName;
    }

    public Gender getGender() {
        return gender;
    }

    public Gender getPreferredGender() {
        return preferredGender;
    }

    public String getVersion() {
        return version;
    }

    public int getPlayerId() {
        return playerId;
    }
}
