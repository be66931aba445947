/*
 * Moxy view contract for the general profile page: user data, avatar, private promo, subscription
 * status, a date dialog, messages, cache clearing, sharing a promo code, photo capture and
 * cropping, and the debug server list. Display state uses AddToEndSingleStrategy and is restored
 * when the view is recreated. Only the camera and crop launches are one-shot.
 */
package ru.welnonix.mvp.view.profile;

import android.net.Uri;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.feature.base.LoadingView;
import ru.welnonix.model.api.api_impl.UserPrivatePromo;
import ru.welnonix.model.api.api_impl.UserSubscribeInfo;
import ru.welnonix.mvp.presenter.profile.AvatarData;
import ru.welnonix.mvp.presenter.profile.ProfileUserData;
import ru.welnonix.ui.activity.profile.ProfileCommandResult;
import ru.welnonix.common.view.ErrorView;

/**
 * The general page of the older profile screen: user data, avatar, promo code, subscriptions and
 * the debug server selector.
 */
public interface ProfileGeneralView extends LoadingView, ErrorView {
    /**
     * Gets the candidate URLs and the one to mark as checked; both are replayed together.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void buildUrlSelectorForDebug(List<String> urls, String checkedUrl);

    /**
     * needAnimate is stored with the status, so replay passes the same flag again.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setSubscribeStatus(UserSubscribeInfo subscribeInfo, boolean needAnimate);

    /**
     * Kept for replay under AddToEndSingleStrategy, so a recreated view receives the last share
     * string again.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void sharePromoCodeWithFriend(String shareStr);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showClearCacheSuccess();

    /**
     * year, month and day are passed through as given, and the last triple is replayed.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showDateDialog(int year, int month, int day);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showErrorMsg(String msg);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSuccessMsg(String msg);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showUserData(ProfileUserData userData, ProfileCommandResult result);

    /**
     * Both photo launches are one-shot, so the camera or crop screen for a Uri is not started
     * again when the view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void startCropImageFromCamera(Uri uri);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void startMakingPhoto(Uri uri);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void unblockSubscribeStatus();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateAvatar(AvatarData avatarData);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updatePrivatePromo(UserPrivatePromo promo, boolean isAuthorized);
}
