package ru.welnonix.mvp.presenter.profile;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import ru.welnonix.mvp.model.model_impl.UserModel;

/**
 * What the profile avatar shows: the uploaded picture's URL, the local bitmap while an upload or
 * delete is in progress, and the state of that change.
 */
public final class AvatarData {
    @Nullable
    private final String url;
    @Nullable
    private final Bitmap bitmap;
    private final UserModel.AvatarState state;

    public AvatarData(@Nullable String url, @Nullable Bitmap bitmap, UserModel.AvatarState state) {
        this.url = url;
        this.bitmap = bitmap;
        this.state = state;
    }

    @Nullable
    public String url() {
        return url;
    }

    @Nullable
    public Bitmap bitmap() {
        return bitmap;
    }

    public UserModel.AvatarState state() {
        return state;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public String getAvatarUrl() {
        return url;
    }

    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    public UserModel.AvatarState getState() {
        return state;
    }
}
