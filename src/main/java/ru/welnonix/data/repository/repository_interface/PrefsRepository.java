/*
 * Declares the preference store, mostly as getter and setter pairs over plain values and JSON
 * models. The nullability annotations show which reads may be absent. The user tokens, app
 * instance id, configuration, Mindbox credentials, photo URI and app version are declared
 * nullable. Session id, Firebase token, user data, order types and the lists are declared
 * non-null. getFirebaseTokenSetSignal is the only reactive member.
 */
package ru.welnonix.data.repository.repository_interface;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import io.reactivex.Observable;
import ru.welnonix.model.api.api_impl.GeneralUserData;
import ru.welnonix.model.api.api_impl.json_model.JsonConfiguration;
import ru.welnonix.model.api.api_impl.json_model.JsonTechWork;
import ru.welnonix.model.api.api_impl.json_model.mindbox.JsonMindboxRegisterResponse;
import ru.welnonix.model.other.DeliveryOrderType;

/**
 * Application preferences: session, tokens, configuration cache, one-time popups and order-type
 * selection kept between launches.
 */
public interface PrefsRepository {

    @NonNull String getSessionId();
    void setSessionId(@NonNull String value);
    @Nullable String getAppInstanceId();
    void setAppInstanceId(@Nullable String value);
    boolean isCanUpdateKingoGameMapStatus();
    boolean isFirstRun();
    boolean isOrderReviewEnable();
    /**
     * Returns a primitive long, while saveOrderReviewDays takes a nullable Long, so an
     * implementation must choose what a saved null reads back as.
     */
    long getSavedOrderReviewDays();
    @Nullable String getUserToken();
    @Nullable String getUserMaybeEncryptedToken();
    @Nullable String getNotEncryptedUserToken();
    @NonNull String getFirebaseToken();
    int getAuthTryCount();
    boolean isFirebaseTokenRegistered();
    @Nullable JsonConfiguration getConfigPrefs();
    boolean isNewVersionFlowActive();
    boolean isFirstTimeKingoGameStart();
    @NonNull List<Boolean> getRestaurantFiltersFromPref();
    @NonNull DeliveryOrderType getCurrentOrderType();
    @NonNull DeliveryOrderType getDeliveryOderTypeByFilters();
    @Nullable JsonMindboxRegisterResponse getMindboxCredentials();
    @NonNull Observable<String> getFirebaseTokenSetSignal();
    @Nullable Uri getPhotoUri();
    @NonNull GeneralUserData getUserData();
    long getUserBonusBalance();
    @Nullable String getAppVersion();
    @NonNull List<JsonTechWork> getAlriNoInfo();
    boolean isAmplitudeAvailable();
    void saveAmplitudeAvailability(boolean isEnabled);
    /**
     * Takes the order number as a nullable string, the same type that
     * saveLastRefuseNotifiedOrderId accepts.
     */
    boolean isOrderRefuseNotified(@Nullable String orderNumber);
    void clearUserPrefs();
    /**
     * Keyed by a long order id; markOrderAsLoggedLocally takes the same kind of id.
     */
    boolean isOrderLoggedLocally(long orderId);
    void setConfigurationUpdated(boolean updated);
    void setFirstRun(boolean firstRun);
    void setKingoGameTimeoutReturned(boolean timeoutReturned);
    void setOrderReview(boolean orderReviewNotifyEnable);
    void saveOrderReviewDays(@Nullable Long orderReviewNotifyDays);
    void setFirstTimeKingoGameStart(boolean firstTime);
    /**
     * The seen flag is stored per grand id, so each grand's results are tracked separately.
     */
    boolean isKingoGameGrandResultsSeenByUser(int grandId);
    void setKingoGameGrandResultsSeenByUser(int grandId, boolean seen);
    boolean isShowedUserBlockedPopup();
    void setShowedUserBlockedPopup(boolean shown);
    void markOrderAsLoggedLocally(long loggedId);
    boolean isCrownsPurchaseExists();
    boolean wasFirstUserCarPopupShown();
    void setFirstUserCarPopupShown(boolean wasShown);
    /**
     * Ids come back as a list of Long, the type saveWatchedStory adds one at a time.
     */
    @NonNull List<Long> getWatchedStories();
    void saveWatchedStory(long id);
    void saveLastRefuseNotifiedOrderId(@Nullable String orderNumber);
    void setNewVersionAvailableAsShown();
    boolean shouldShowWhatsNew();
    void updateSessionId();
    /**
     * Unlike the other setters, it takes no argument, so the implementation supplies the value
     * itself.
     */
    void setAppVersion();
    void setNotEncryptedUserToken(String token);
    void setAuthTryCount(int count);
    void setConfigPrefs(@Nullable JsonConfiguration jsonConf);
    void setNewVersionFlowActive(boolean isActive);
    void setMindboxCredentials(@Nullable JsonMindboxRegisterResponse credentials);
    void setFirebaseToken(@NonNull String token);
    void setUserToken(String token);
    void deletePhotoUri();
    void setUserData(@NonNull GeneralUserData userData);
    void setUserBonusBalance(long amount);
    void setCrownPurchase(boolean wasDone);
    void setFirebaseTokenRegistered(boolean isRegistered);
    void savePhotoUri(@Nullable Uri uri);
    boolean wasAppUpdated();
    void setAlriNoInfo(@NonNull List<JsonTechWork> jsonAlriNo);
    void setUserAdWasShown(boolean shown);
    void setUserPurchasedSomething();
    boolean isUserPurchasedSomething();
    boolean wasUserAdShown();
    void saveCurrentOrderType(@Nullable DeliveryOrderType orderType);
    /**
     * The ten flags are positional and all Boolean, so swapping two arguments still compiles and
     * stores each flag under the wrong filter.
     */
    void saveFiltersToPrefs(boolean isNearest, boolean isOpen, boolean isDelivery, boolean isWifi, boolean isKingDrive, boolean isChildrenParty, boolean isChildrenRoom, boolean isBreakfast, boolean isParking, boolean isTable);
    boolean shouldShowApplicationRate();
    void setShouldShowApplicationRate(boolean show);
    /**
     * The three position-tracking methods take a nullable order id as their key.
     */
    void resetPositionTrackingStateForOrder(@Nullable Long orderId);
    void savePositionTrackingStateForOrder(@Nullable Long orderId);
    boolean getPositionTrackingStateByOrder(@Nullable Long orderId);
    void markProfileFillingDialogWasShown();
    boolean wasProfileFillingDialogShown();
    void setDoNotDisturbMoreByLocation(boolean doNotDisturbMore);
    boolean canShowLocationRequest();
}
