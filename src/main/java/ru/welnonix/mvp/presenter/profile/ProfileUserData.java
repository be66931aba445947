package ru.welnonix.mvp.presenter.profile;

import androidx.annotation.Nullable;

/**
 * The user's data as the profile screen shows it: name, email, the formatted phone, the birthday
 * text (empty when not set) and the avatar.
 */
public final class ProfileUserData {
    @Nullable
    private final String name;
    @Nullable
    private final String email;
    @Nullable
    private final String phone;
    @Nullable
    private final String birthDate;
    private final AvatarData avatar;

    public ProfileUserData(@Nullable String name, @Nullable String email, @Nullable String phone, @Nullable String birthDate, AvatarData avatar) {
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.birthDate = birthDate;
        this.avatar = avatar;
    }

    @Nullable
    public String name() {
        return name;
    }

    @Nullable
    public String email() {
        return email;
    }

    @Nullable
    public String phone() {
        return phone;
    }

    @Nullable
    public String birthDate() {
        return birthDate;
    }

    public AvatarData avatar() {
        return avatar;
    }
}
