package ru.welvivel.chat.profile;

/**
 * Only login and name are set by the constructor. Unset ints stay 0 and unset references stay
 * null, and UserProfile treats both as "keep the default". So withAge(0), withPlayerId(0) or
 * withCity(null) leave the defaults in place.
 */
public class UserProfileBuilder {
    String login;
    String name;
    int color;
    int age;
    String city;
    String fullName;
    String status;
    String version;
    int playerId;
    Gender gender;
    Gender preferredGender;

    public UserProfileBuilder(final String login, final String name) {
        this.login = login;
        this.name = name;
    }

    public UserProfile build() {
        return new UserProfile(this);
    }

    public UserProfileBuilder withColor(int color) {
        this.color = color;
        return this;
    }

    public UserProfileBuilder withCity(String city) {
        this.city = city;
        return this;
    }

    public UserProfileBuilder withGender(Gender gender) {
        this.gender = gender;
        return this;
    }

    public UserProfileBuilder withAge(int age) {
        this.age = age;
        return this;
    }

    public UserProfileBuilder withFullName(String fullName) {
        this.fullName = fullName;
        return this;
    }

    public UserProfileBuilder withPreferredGender(Gender preferredGender) {
        this.preferredGender = preferredGender;
        return this;
    }

    public UserProfileBuilder withPlayerId(int playerId) {
        this.playerId = playerId;
        return this;
    }

    public UserProfileBuilder withStatus(String status) {
        this.status = status;
        return this;
    }

    public UserProfileBuilder withVersion(String version) {
        this.version = version;
        return this;
    }
}
