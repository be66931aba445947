/*
 * Contract the profile screen's presenter drives: messages, user data, subscription and promo
 * state, date picking and photo capture. It extends LoadingView, so implementations also receive
 * showLoading and hideLoading.
 */
package ru.welnonix.feature.profile.general;

import android.net.Uri;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.model.loyalty.UserPrivatePromo;
import ru.welnonix.model.api.api_impl.UserSubscribeInfo;
import ru.welnonix.feature.base.LoadingView;

import ru.welnonix.feature.profile.model.UserData;

public interface ProfileGeneralView extends LoadingView {

    abstract class ProfileGeneralViewDefaults {
        /**
         * Fills in a default for isTempNotificationBlocked. When bit 4 of defaultsMask is set, the
         * passed value is ignored and true is used: mask 4 with false calls
         * setSubscribeStatus(info, x, true), while mask 3 leaves the value as given. A non-null
         * handler always throws before anything is called.
         */
        public static void setSubscribeStatusWithDefaults(final ProfileGeneralView profileGeneralView, final UserSubscribeInfo userSubscribeInfo, final boolean isTempSubscriptionBlocked, boolean isTempNotificationBlocked, final int defaultsMask, final Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setSubscribeStatus");
            }
            if ((defaultsMask & 4) != 0) {
                isTempNotificationBlocked = true;
            }
            profileGeneralView.setSubscribeStatus(userSubscribeInfo, isTempSubscriptionBlocked, isTempNotificationBlocked);
        }
    }

    void openAccountDeletionScreen();

    void openNotificationsSetting();

    void setSubscribeStatus(UserSubscribeInfo userSubscribeInfo, boolean isTempSubscriptionBlocked, boolean isTempNotificationBlocked);

    void setSubscriprionsBlocked(boolean isTemporarySubscriptionBlocked, boolean isSubscriptionRequestBlocked);

    void sharePromoCodeWithFriend(String promoCode);

    void showClearCacheSuccess(Message message);

    void showDateDialog(int year, int month, int day);

    void showErrorMessage(Message message);

    void showInfoMessage(Message message);

    void showSuccessMessage(Message message);

    void showUserData(UserData userData);

    void startCropImageFromCamera(Uri uri);

    void startMakingPhoto(Uri uri);

    void updatePrivatePromo(UserPrivatePromo userPrivatePromo, boolean isActive);
}
