/*
 * Connects the profile presenter to its ProfileGeneralView instances through Moxy's command queue.
 * Each view method wraps its arguments in a command, lets that command's strategy update the
 * queue, passes the call to all attached views and then calls afterApply. Views that attach later
 * receive the queued commands through apply, which restores profile data, avatar, subscription and
 * promo state. AddToEndSingleStrategy keeps the newest command of each class, SkipStrategy keeps
 * loading toggles out of the queue, and OneExecutionStateStrategy lets the camera and crop
 * launches leave the queue once they have reached a view.
 */
package ru.welnonix.mvp.view.profile;

import android.net.Uri;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.mvp.view.profile.ProfileGeneralView;
import ru.welnonix.model.api.api_impl.UserPrivatePromo;
import ru.welnonix.model.api.api_impl.UserSubscribeInfo;
import ru.welnonix.mvp.presenter.profile.AvatarData;
import ru.welnonix.mvp.presenter.profile.ProfileUserData;
import ru.welnonix.ui.activity.profile.ProfileCommandResult;

public class ProfileGeneralView$$State extends MvpViewState<ProfileGeneralView> implements ProfileGeneralView {

    @Override
    public void buildUrlSelectorForDebug(List<String> urls, String checkedUrl) {
        // The command keeps the same list object it was given, so changes made to that list later
        // are visible when it is replayed.
        BuildUrlSelectorForDebugCommand buildUrlSelectorForDebugCommand = new BuildUrlSelectorForDebugCommand(urls, checkedUrl);
        this.viewCommands.beforeApply(buildUrlSelectorForDebugCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileGeneralView view : this.views) {
            view.buildUrlSelectorForDebug(urls, checkedUrl);
        }

        this.viewCommands.afterApply(buildUrlSelectorForDebugCommand);
    }

    @Override
    public void hideLoading() {
        // Not stored: a view that attaches after this call keeps whatever loading state it builds
        // on its own.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileGeneralView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void setSubscribeStatus(UserSubscribeInfo subscribeInfo, boolean animation) {
        // The animation flag is stored with the subscription info, so a replay repeats the last
        // call with the same flag.
        SetSubscribeStatusCommand setSubscribeStatusCommand = new SetSubscribeStatusCommand(subscribeInfo, animation);
        this.viewCommands.beforeApply(setSubscribeStatusCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileGeneralView view : this.views) {
            view.setSubscribeStatus(subscribeInfo, animation);
        }

        this.viewCommands.afterApply(setSubscribeStatusCommand);
    }

    @Override
    public void sharePromoCodeWithFriend(String text) {
        // Under AddToEndSingleStrategy this command stays queued, so a view attaching later runs
        // sharePromoCodeWithFriend again with the last text.
        SharePromoCodeWithFriendCommand sharePromoCodeWithFriendCommand = new SharePromoCodeWithFriendCommand(text);
        this.viewCommands.beforeApply(sharePromoCodeWithFriendCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileGeneralView view : this.views) {
            view.sharePromoCodeWithFriend(text);
        }

        this.viewCommands.afterApply(sharePromoCodeWithFriendCommand);
    }

    @Override
    public void showClearCacheSuccess() {
        // Stays queued after delivery, so the success notice is shown again to a view that
        // attaches afterwards.
        ShowClearCacheSuccessCommand showClearCacheSuccessCommand = new ShowClearCacheSuccessCommand();
        this.viewCommands.beforeApply(showClearCacheSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileGeneralView view : this.views) {
            view.showClearCacheSuccess();
        }

        this.viewCommands.afterApply(showClearCacheSuccessCommand);
    }

    @Override
    public void showDateDialog(int year, int month, int day) {
        // year, month and day are passed through unchanged, and no range check is made here.
        ShowDateDialogCommand showDateDialogCommand = new ShowDateDialogCommand(year, month, day);
        this.viewCommands.beforeApply(showDateDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileGeneralView view : this.views) {
            view.showDateDialog(year, month, day);
        }

        this.viewCommands.afterApply(showDateDialogCommand);
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        // Only the newest ShowErrorCommand is kept. Earlier errors raised while detached are not
        // replayed.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileGeneralView view : this.views) {
            view.showError(message, callback);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showErrorMsg(String text) {
        // ShowErrorMsgCommand is a different class from ShowErrorCommand, so the queue can hold
        // one of each rather than a single error overall.
        ShowErrorMsgCommand showErrorMsgCommand = new ShowErrorMsgCommand(text);
        this.viewCommands.beforeApply(showErrorMsgCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileGeneralView view : this.views) {
            view.showErrorMsg(text);
        }

        this.viewCommands.afterApply(showErrorMsgCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileGeneralView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showSuccessMsg(String text) {
        // Success and error messages use separate classes, so both can be replayed, in the order
        // they were queued.
        ShowSuccessMsgCommand showSuccessMsgCommand = new ShowSuccessMsgCommand(text);
        this.viewCommands.beforeApply(showSuccessMsgCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileGeneralView view : this.views) {
            view.showSuccessMsg(text);
        }

        this.viewCommands.afterApply(showSuccessMsgCommand);
    }

    @Override
    public void showUserData(ProfileUserData profileUserData, ProfileCommandResult profileCommandResult) {
        // The newest user data replaces any earlier queued ShowUserDataCommand, together with its
        // ProfileCommandResult.
        ShowUserDataCommand showUserDataCommand = new ShowUserDataCommand(profileUserData, profileCommandResult);
        this.viewCommands.beforeApply(showUserDataCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileGeneralView view : this.views) {
            view.showUserData(profileUserData, profileCommandResult);
        }

        this.viewCommands.afterApply(showUserDataCommand);
    }

    @Override
    public void startCropImageFromCamera(Uri uri) {
        StartCropImageFromCameraCommand startCropImageFromCameraCommand = new StartCropImageFromCameraCommand(uri);
        // With no view attached, the return below skips afterApply, so this one-execution command
        // stays queued and fires on the next attach. When a view is attached, afterApply removes
        // it.
        this.viewCommands.beforeApply(startCropImageFromCameraCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileGeneralView view : this.views) {
            view.startCropImageFromCamera(uri);
        }

        this.viewCommands.afterApply(startCropImageFromCameraCommand);
    }

    @Override
    public void startMakingPhoto(Uri uri) {
        StartMakingPhotoCommand startMakingPhotoCommand = new StartMakingPhotoCommand(uri);
        // The same one-execution flow applies as for the crop command: it waits in the queue only
        // until a view has received it.
        this.viewCommands.beforeApply(startMakingPhotoCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileGeneralView view : this.views) {
            view.startMakingPhoto(uri);
        }

        this.viewCommands.afterApply(startMakingPhotoCommand);
    }

    @Override
    public void unblockSubscribeStatus() {
        // UnblockSubscribeStatusCommand and SetSubscribeStatusCommand are separate classes, so a
        // replay can run both, in queue order.
        UnblockSubscribeStatusCommand unblockSubscribeStatusCommand = new UnblockSubscribeStatusCommand();
        this.viewCommands.beforeApply(unblockSubscribeStatusCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileGeneralView view : this.views) {
            view.unblockSubscribeStatus();
        }

        this.viewCommands.afterApply(unblockSubscribeStatusCommand);
    }

    @Override
    public void updateAvatar(AvatarData avatarData) {
        // Only the latest avatar data is kept for replay.
        UpdateAvatarCommand updateAvatarCommand = new UpdateAvatarCommand(avatarData);
        this.viewCommands.beforeApply(updateAvatarCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileGeneralView view : this.views) {
            view.updateAvatar(avatarData);
        }

        this.viewCommands.afterApply(updateAvatarCommand);
    }

    @Override
    public void updatePrivatePromo(UserPrivatePromo userPrivatePromo, boolean isAuthorized) {
        // The promo and the isAuthorized flag travel together in one command, so replay restores
        // them as a pair.
        UpdatePrivatePromoCommand updatePrivatePromoCommand = new UpdatePrivatePromoCommand(userPrivatePromo, isAuthorized);
        this.viewCommands.beforeApply(updatePrivatePromoCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileGeneralView view : this.views) {
            view.updatePrivatePromo(userPrivatePromo, isAuthorized);
        }

        // Skipped when no view is attached, which for AddToEndSingleStrategy leaves the queued
        // command in place either way.
        this.viewCommands.afterApply(updatePrivatePromoCommand);
    }

    public class ShowErrorCommand extends ViewCommand<ProfileGeneralView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback){
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(ProfileGeneralView mvpView) {
            // Moxy calls apply when replaying to an attaching view. The fields hold the values
            // from the most recent showError call.
            mvpView.showError(this.message, this.callback);
        }
    }

    public class HideLoadingCommand extends ViewCommand<ProfileGeneralView> {
        HideLoadingCommand() {
            // The tag and SkipStrategy mean this command never enters the queue and so is never
            // replayed.
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ProfileGeneralView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ProfileGeneralView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ProfileGeneralView mvpView) {
            mvpView.showLoading();
        }
    }

    public class BuildUrlSelectorForDebugCommand extends ViewCommand<ProfileGeneralView> {
        public final List<String> urls;
        public final String checkedUrl;

        BuildUrlSelectorForDebugCommand(List<String> urls, String checkedUrl) {
            super("buildUrlSelectorForDebug", AddToEndSingleStrategy.class);
            this.urls = urls;
            this.checkedUrl = checkedUrl;
        }

        @Override
        public void apply(ProfileGeneralView mvpView) {
            // During replay the stored list is handed over as is, together with the checked URL.
            mvpView.buildUrlSelectorForDebug(this.urls, this.checkedUrl);
        }
    }

    public class ShowErrorMsgCommand extends ViewCommand<ProfileGeneralView> {
        public final String text;

        ShowErrorMsgCommand(String text) {
            super("showErrorMsg", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ProfileGeneralView mvpView) {
            mvpView.showErrorMsg(this.text);
        }
    }

    public class ShowSuccessMsgCommand extends ViewCommand<ProfileGeneralView> {
        public final String text;

        ShowSuccessMsgCommand(String text) {
            super("showSuccessMsg", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ProfileGeneralView mvpView) {
            mvpView.showSuccessMsg(this.text);
        }
    }

    public class ShowClearCacheSuccessCommand extends ViewCommand<ProfileGeneralView> {
        ShowClearCacheSuccessCommand() {
            super("showClearCacheSuccess", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileGeneralView mvpView) {
            mvpView.showClearCacheSuccess();
        }
    }

    public class UnblockSubscribeStatusCommand extends ViewCommand<ProfileGeneralView> {
        UnblockSubscribeStatusCommand() {
            super("unblockSubscribeStatus", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileGeneralView mvpView) {
            mvpView.unblockSubscribeStatus();
        }
    }

    public class SetSubscribeStatusCommand extends ViewCommand<ProfileGeneralView> {
        /**
         * Set from the constructor's userSubscribeInfo argument, the field holds the subscription
         * info passed to the view on replay.
         */
        public final UserSubscribeInfo subscribeInfo;
        public final boolean animation;

        SetSubscribeStatusCommand(UserSubscribeInfo userSubscribeInfo, boolean animation) {
            super("setSubscribeStatus", AddToEndSingleStrategy.class);
            this.subscribeInfo = userSubscribeInfo;
            this.animation = animation;
        }

        @Override
        public void apply(ProfileGeneralView mvpView) {
            mvpView.setSubscribeStatus(this.subscribeInfo, this.animation);
        }
    }

    public class SharePromoCodeWithFriendCommand extends ViewCommand<ProfileGeneralView> {
        public final String text;

        SharePromoCodeWithFriendCommand(String text) {
            super("sharePromoCodeWithFriend", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ProfileGeneralView mvpView) {
            mvpView.sharePromoCodeWithFriend(this.text);
        }
    }

    public class UpdatePrivatePromoCommand extends ViewCommand<ProfileGeneralView> {
        /**
         * Holds the userPrivatePromo argument that apply passes back to updatePrivatePromo.
         */
        public final UserPrivatePromo promo;
        public final boolean isAuthorized;

        UpdatePrivatePromoCommand(UserPrivatePromo userPrivatePromo, boolean isAuthorized) {
            super("updatePrivatePromo", AddToEndSingleStrategy.class);
            this.promo = userPrivatePromo;
            this.isAuthorized = isAuthorized;
        }

        @Override
        public void apply(ProfileGeneralView mvpView) {
            mvpView.updatePrivatePromo(this.promo, this.isAuthorized);
        }
    }

    public class ShowDateDialogCommand extends ViewCommand<ProfileGeneralView> {
        /**
         * These date parts are stored exactly as the presenter supplied them and replayed in the
         * same order.
         */
        public final int year;
        public final int month;
        public final int day;

        ShowDateDialogCommand(int year, int month, int day) {
            super("showDateDialog", AddToEndSingleStrategy.class);
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override
        public void apply(ProfileGeneralView mvpView) {
            mvpView.showDateDialog(this.year, this.month, this.day);
        }
    }

    public class StartCropImageFromCameraCommand extends ViewCommand<ProfileGeneralView> {
        public final Uri uri;

        StartCropImageFromCameraCommand(Uri uri) {
            // Runs once; a later attach does not launch the crop screen again.
            super("startCropImageFromCamera", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(ProfileGeneralView mvpView) {
            mvpView.startCropImageFromCamera(this.uri);
        }
    }

    public class StartMakingPhotoCommand extends ViewCommand<ProfileGeneralView> {
        /**
         * afterApply removes this command after delivery, so it reaches a view at most once
         * through the queue.
         */
        public final Uri uri;

        StartMakingPhotoCommand(Uri uri) {
            // Runs once; a later attach does not open the camera again.
            super("startMakingPhoto", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(ProfileGeneralView mvpView) {
            mvpView.startMakingPhoto(this.uri);
        }
    }

    public class UpdateAvatarCommand extends ViewCommand<ProfileGeneralView> {
        public final AvatarData avatarData;

        UpdateAvatarCommand(AvatarData avatarData) {
            super("updateAvatar", AddToEndSingleStrategy.class);
            this.avatarData = avatarData;
        }

        @Override
        public void apply(ProfileGeneralView mvpView) {
            mvpView.updateAvatar(this.avatarData);
        }
    }

    public class ShowUserDataCommand extends ViewCommand<ProfileGeneralView> {
        /**
         * userData and result are replayed together, so a reattached view sees the data alongside
         * the result it came with.
         */
        public final ProfileUserData userData;
        public final ProfileCommandResult result;

        ShowUserDataCommand(ProfileUserData profileUserData, ProfileCommandResult profileCommandResult) {
            super("showUserData", AddToEndSingleStrategy.class);
            this.userData = profileUserData;
            this.result = profileCommandResult;
        }

        @Override
        public void apply(ProfileGeneralView mvpView) {
            mvpView.showUserData(this.userData, this.result);
        }
    }
}
