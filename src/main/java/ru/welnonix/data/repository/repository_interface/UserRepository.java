/*
 * Declares the user data the app reads. Profile, token and per-session flags come from synchronous
 * getters. Loading and writing, such as the avatar upload, address changes and the user info
 * request, use RxJava types. The four default methods are built on getToken and getUserProfile, so
 * an implementation only has to keep those two current.
 */
package ru.welnonix.data.repository.repository_interface;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import okhttp3.ResponseBody;
import ru.welnonix.domain.model.address.Coordinates;
import ru.welnonix.model.api.api_impl.GeneralUserData;
import ru.welnonix.model.api.api_impl.UserAd;
import ru.welnonix.model.api.api_impl.UserDeliveryAddress;
import ru.welnonix.model.api.api_impl.UserPrivatePromo;
import ru.welnonix.model.api.api_impl.json_model.JsonDeliveryAddress;
import ru.welnonix.model.api.api_interface.IUserInfo;
import ru.welnonix.util.Optional;
import ru.welnonix.util.RxUtil;

/**
 * The signed-in user: profile and token, delivery addresses (local and on the server) and the
 * per-session popup flags.
 */
public interface UserRepository {

    void setToken(@NonNull String token);
    @NonNull GeneralUserData getUserProfile();
    boolean wasAdPopupShown();
    void setAdPopupWasShown(boolean shown);
    boolean isLoyaltyPopupShown();
    void loyaltyPopupWasShown();
    @NonNull Observable<File> setUserAvatar(@NonNull Bitmap avatar);
    @NonNull String getToken();
    int getUserId();
    /**
     * Wraps the address in Optional so an emission can mean that no address is selected.
     */
    @NonNull Observable<Optional<UserDeliveryAddress>> getSelectedAddressObservable();
    @NonNull Completable deleteAddress(@Nullable Long addressId);
    @NonNull Completable addDeliveryAddress(@Nullable UserDeliveryAddress userAddress);
    boolean isAuthorizationRestarted();
    void setRestartAuthorizationFlag(boolean isRestarted);
    @NonNull String getEmail();
    boolean isAddNameStarted();
    void setAddNameStartedFlag(boolean isStarted);
    boolean isAppUpdateDialogStarted();
    void setAppUpdateDialogStarted();
    void setAppUpdateDialogClosed();
    /**
     * The address list comes as a Flowable, while a single address comes as a Single that fails or
     * succeeds once.
     */
    @NonNull Flowable<List<UserDeliveryAddress>> getDeliveryAddresses();
    @NonNull Single<UserDeliveryAddress> getDeliveryAddress(long addressId);
    /**
     * Returns the subject itself, so callers can both push address lists into it and subscribe to
     * it.
     */
    @NonNull PublishSubject<List<UserDeliveryAddress>> getUserAddressSubject();
    @NonNull Observable<List<JsonDeliveryAddress>> uploadDeliveryAddressesObservable();
    void synchronizeDeliveryAddresses();
    @NonNull Single<Optional<UserDeliveryAddress>> getSelectedDeliveryAddress();
    @NonNull Single<Coordinates> getSelectedDeliveryAddressCoords();
    /**
     * Takes a nullable id, which fits the Optional results of the selected-address getters.
     */
    void setSelectedDeliveryAddress(@Nullable Long addressId);
    void saveUserProfile(@NonNull GeneralUserData userData);
    /**
     * Emits RxUtil.Irrelevant rather than a result, so callers only learn whether the request
     * succeeded or failed.
     */
    @NonNull Single<RxUtil.Irrelevant> authByQrCode(@Nullable JsonObject info);
    void clearUserData();
    @Nullable Bitmap getUserNewAvatar();
    void setUserNewAvatar(@Nullable Bitmap userNewAvatar);
    void setAvatar(@Nullable String avatarUrl);
    @NonNull Observable<ResponseBody> deleteUserAvatar();
    void setName(@Nullable String name);
    void setPhone(@Nullable String phone);
    void setEmail(@NonNull String email);
    void setBirthDate(@Nullable String birthDate);
    @Nullable UserPrivatePromo getUserPromo();
    void setUserPromo(@Nullable UserPrivatePromo userPromo);
    @NonNull List<UserAd> getUserAds();
    @Nullable String getGameToken();
    @NonNull String getUserName();
    @NonNull Observable<IUserInfo> getUserInfo();

    /**
     * A user is signed in once the profile holds a token.
     */
    default boolean isAuthorized() {
        // TextUtils.isEmpty is true for an empty token, so a token of "" counts as signed out.
        return !TextUtils.isEmpty(getToken());
    }

    @NonNull
    default String getName() {
        // Each call goes through getUserProfile, so nothing is cached here, and the next call sees
        // whatever profile is current.
        return getUserProfile().getName();
    }

    @NonNull
    default String getPhone() {
        return getUserProfile().getPhone();
    }

    @NonNull
    default String getBirthDate() {
        return getUserProfile().getBirthDay();
    }
}
