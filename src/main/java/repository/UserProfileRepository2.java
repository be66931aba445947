package repository;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import java.io.File;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import okhttp3.ResponseBody;
import ru.welnonix.data.network.model.profile.JsonUserData;
import ru.welnonix.domain.model.loyalty.UserPrivatePromo;
import ru.welnonix.domain.model.profile.GeneralUserData;
import ru.welnonix.domain.model.profile.UpdatedUserData;
import ru.welnonix.domain.model.profile.UserInfoV2;

/**
 * The signed-in user's profile: loaded from the server, kept in the local cache with the avatar,
 * and edited or deleted on the server.
 */
public interface UserProfileRepository2 {

    /** Loads the profile of the user that token belongs to and stores it in the cache. */
    Single<UserInfoV2> loadUserProfile(String token);

    GeneralUserData getUserProfileFromCache();

    /** Writes the profile to the cache and passes it to {@link #observeUserDataUpdate()}. */
    void saveUserProfile(GeneralUserData userProfile);

    @Nullable
    Bitmap getAvatarFromMemory();

    void setAvatarUrlInCache(@Nullable String avatarUrl);

    /** Forgets the cached profile, as on logout. */
    void clear();

    Single<JsonUserData> uploadAvatar(String token, File file);

    Completable deleteAvatarFromRemote(String token);

    @Nullable
    UserPrivatePromo getUserPrivatePromo();

    Single<GeneralUserData> updateUserData(String token, UpdatedUserData updatedUserData);

    Single<ResponseBody> deleteAccount(String token);

    /** Emits the profile each time it changes in the cache. */
    Observable<GeneralUserData> observeUserDataUpdate();

    Observable<File> saveAvatarInFile(Bitmap avatar);

    void saveAvatarInMemory(@Nullable Bitmap bitmap);

    void setUserPrivatePromo(@Nullable UserPrivatePromo promo);
}
