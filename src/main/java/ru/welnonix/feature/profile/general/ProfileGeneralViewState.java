/*
 * Moxy view state that sits between the presenter and any attached ProfileGeneralView. Each view
 * method wraps its arguments in a command, hands it to viewCommands.beforeApply, forwards the call
 * to every attached view, then calls afterApply. With no view attached it returns after
 * beforeApply, so the command waits in the queue. The command's strategy decides what the queue
 * keeps: AddToEndSingleStrategy keeps the latest command of its kind and replays it to views that
 * attach later, while OneExecutionStateStrategy drops it once delivered.
 */
package ru.welnonix.feature.profile.general;

import android.net.Uri;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.model.loyalty.UserPrivatePromo;
import ru.welnonix.model.api.api_impl.UserSubscribeInfo;

import ru.welnonix.feature.profile.model.UserData;

public class ProfileGeneralViewState extends MvpViewState<ProfileGeneralView> implements ProfileGeneralView {
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        // Returning here skips afterApply, so this one-shot command stays queued and is applied
        // once when a view next attaches.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call; with two views attached, both hide their loading
        // indicator.
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProfileGeneralView) it.next()).hideLoading();
        }

        // Under OneExecutionStateStrategy this drops the command now that the attached views have
        // run it. Commands under AddToEndSingleStrategy stay queued for replay.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void openAccountDeletionScreen() {
        // Same queue-then-deliver steps as hideLoading. Under AddToEndSingleStrategy the command
        // stays queued after delivery, so a view attaching later is sent to account deletion
        // again.
        OpenAccountDeletionCommand command = new OpenAccountDeletionCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProfileGeneralView) it.next()).openAccountDeletionScreen();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void openNotificationsSetting() {
        // Kept for replay like account deletion, so a view that reattaches is asked to open the
        // notification settings once more.
        OpenNotificationsSettingCommand command = new OpenNotificationsSettingCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProfileGeneralView) it.next()).openNotificationsSetting();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setSubscribeStatus(UserSubscribeInfo subscribeInfo, boolean isTempSubscriptionBlocked, boolean isTempNotificationBlocked) {
        // A newer status replaces the queued one, so a later view is restored with only the latest
        // subscription info and flags.
        SetSubscribeStatusCommand command = new SetSubscribeStatusCommand(subscribeInfo, isTempSubscriptionBlocked, isTempNotificationBlocked);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProfileGeneralView) it.next()).setSubscribeStatus(subscribeInfo, isTempSubscriptionBlocked, isTempNotificationBlocked);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setSubscriprionsBlocked(boolean isTemporarySubscriptionBlocked, boolean isSubscriptionRequestBlocked) {
        // Both blocked flags travel together, and replay restores the last pair rather than each
        // change in turn.
        SetSubscriptionsBlockedCommand command = new SetSubscriptionsBlockedCommand(isTemporarySubscriptionBlocked, isSubscriptionRequestBlocked);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProfileGeneralView) it.next()).setSubscriprionsBlocked(isTemporarySubscriptionBlocked, isSubscriptionRequestBlocked);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void sharePromoCodeWithFriend(String promoCode) {
        // The promo code is replayed to views that attach later, so a reattached view is asked to
        // share it again.
        SharePromoCodeCommand command = new SharePromoCodeCommand(promoCode);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProfileGeneralView) it.next()).sharePromoCodeWithFriend(promoCode);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showClearCacheSuccess(Message message) {
        // Clear-cache success is queued like the other messages and shown again to a view that
        // attaches afterwards.
        ShowClearCacheSuccessCommand command = new ShowClearCacheSuccessCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProfileGeneralView) it.next()).showClearCacheSuccess(message);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showDateDialog(int year, int month, int day) {
        // Year, month and day pass through unchanged; this class checks no range.
        ShowDateDialogCommand command = new ShowDateDialogCommand(year, month, day);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProfileGeneralView) it.next()).showDateDialog(year, month, day);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(Message message) {
        // Only the most recent error stays queued, so after reattach a view sees the last error
        // rather than every earlier one.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProfileGeneralView) it.next()).showErrorMessage(message);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showInfoMessage(Message message) {
        // Info messages are queued and replayed the same way as errors, keeping only the newest.
        ShowInfoMessageCommand command = new ShowInfoMessageCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProfileGeneralView) it.next()).showInfoMessage(message);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // If showLoading and hideLoading both arrive while no view is attached, both stay queued
        // and run in that order on attach, so the view ends hidden. Each is then removed.
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProfileGeneralView) it.next()).showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSuccessMessage(Message message) {
        // Delivered to every attached view, then kept as the single queued success message.
        ShowSuccessMessageCommand command = new ShowSuccessMessageCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProfileGeneralView) it.next()).showSuccessMessage(message);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showUserData(UserData userData) {
        // Queued for replay, so each newly attached view is filled with the latest user data.
        ShowUserDataCommand command = new ShowUserDataCommand(userData);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProfileGeneralView) it.next()).showUserData(userData);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void startCropImageFromCamera(Uri uri) {
        // A one-shot command like startMakingPhoto, so the crop is requested once and not again
        // after reattach.
        StartCropImageFromCameraCommand command = new StartCropImageFromCameraCommand(uri);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProfileGeneralView) it.next()).startCropImageFromCamera(uri);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void startMakingPhoto(Uri uri) {
        StartMakingPhotoCommand command = new StartMakingPhotoCommand(uri);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProfileGeneralView) it.next()).startMakingPhoto(uri);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void updatePrivatePromo(UserPrivatePromo userPrivatePromo, boolean isActive) {
        // The promo and its active flag are queued together, so a reattached view shows the last
        // pair passed in.
        UpdatePrivatePromoCommand command = new UpdatePrivatePromoCommand(userPrivatePromo, isActive);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ProfileGeneralView) it.next()).updatePrivatePromo(userPrivatePromo, isActive);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Keeps its argument in a final field so apply can repeat the exact call on replay.
     */
    public class ShowUserDataCommand extends ViewCommand<ProfileGeneralView> {

        public final UserData userData;

        ShowUserDataCommand(UserData userData) {
            // AddToEndSingleStrategy keeps a single queued copy: a new showUserData replaces the
            // earlier one instead of piling up.
            super("showUserData", AddToEndSingleStrategy.class);
            this.userData = userData;
        }

        public void apply(ProfileGeneralView profileGeneralView) {
            profileGeneralView.showUserData(this.userData);
        }
    }

    /**
     * The uri sits in a final field, so a view that attaches before the command has run still
     * receives it.
     */
    public class StartMakingPhotoCommand extends ViewCommand<ProfileGeneralView> {

        public final Uri uri;

        StartMakingPhotoCommand(Uri uri) {
            // OneExecutionStateStrategy removes this command after delivery. A view that
            // reattaches does not receive startMakingPhoto again.
            super("startMakingPhoto", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        public void apply(ProfileGeneralView profileGeneralView) {
            profileGeneralView.startMakingPhoto(this.uri);
        }
    }

    /**
     * Same one-shot rule as StartMakingPhotoCommand, carrying the uri passed to
     * startCropImageFromCamera.
     */
    public class StartCropImageFromCameraCommand extends ViewCommand<ProfileGeneralView> {

        public final Uri uri;

        StartCropImageFromCameraCommand(Uri uri) {
            super("startCropImageFromCamera", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        public void apply(ProfileGeneralView profileGeneralView) {
            profileGeneralView.startCropImageFromCamera(this.uri);
        }
    }

    /**
     * The date dialog request stays queued after delivery. A view attaching later, for example
     * after rotation, is asked to show it again with the stored year, month and day.
     */
    public class ShowDateDialogCommand extends ViewCommand<ProfileGeneralView> {

        public final int year;

        public final int month;

        public final int day;

        ShowDateDialogCommand(int year, int month, int day) {
            super("showDateDialog", AddToEndSingleStrategy.class);
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public void apply(ProfileGeneralView profileGeneralView) {
            profileGeneralView.showDateDialog(this.year, this.month, this.day);
        }
    }

    public class UpdatePrivatePromoCommand extends ViewCommand<ProfileGeneralView> {

        public final UserPrivatePromo privatePromo;

        public final boolean isActive;

        /**
         * Stored as given; a later updatePrivatePromo replaces this queued copy, whatever its
         * isActive value.
         */
        UpdatePrivatePromoCommand(UserPrivatePromo userPrivatePromo, boolean isActive) {
            super("updatePrivatePromo", AddToEndSingleStrategy.class);
            this.privatePromo = userPrivatePromo;
            this.isActive = isActive;
        }

        public void apply(ProfileGeneralView profileGeneralView) {
            profileGeneralView.updatePrivatePromo(this.privatePromo, this.isActive);
        }
    }

    /**
     * The code is stored as given, null or empty included; nothing here validates it.
     */
    public class SharePromoCodeCommand extends ViewCommand<ProfileGeneralView> {

        public final String promoCode;

        SharePromoCodeCommand(String promoCode) {
            super("sharePromoCodeWithFriend", AddToEndSingleStrategy.class);
            this.promoCode = promoCode;
        }

        public void apply(ProfileGeneralView profileGeneralView) {
            profileGeneralView.sharePromoCodeWithFriend(this.promoCode);
        }
    }

    /**
     * Flags are stored exactly as received. Any default filled in through
     * ProfileGeneralViewDefaults is already resolved before setSubscribeStatus creates this.
     */
    public class SetSubscribeStatusCommand extends ViewCommand<ProfileGeneralView> {

        public final UserSubscribeInfo subscribeInfo;

        public final boolean isTempSubscriptionBlocked;

        public final boolean isTempNotificationBlocked;

        SetSubscribeStatusCommand(UserSubscribeInfo userSubscribeInfo, boolean isTempSubscriptionBlocked, boolean isTempNotificationBlocked) {
            super("setSubscribeStatus", AddToEndSingleStrategy.class);
            this.subscribeInfo = userSubscribeInfo;
            this.isTempSubscriptionBlocked = isTempSubscriptionBlocked;
            this.isTempNotificationBlocked = isTempNotificationBlocked;
        }

        public void apply(ProfileGeneralView profileGeneralView) {
            profileGeneralView.setSubscribeStatus(this.subscribeInfo, this.isTempSubscriptionBlocked, this.isTempNotificationBlocked);
        }
    }

    /**
     * Replay sends both flags in one call, so the view never sees one updated without the other.
     */
    public class SetSubscriptionsBlockedCommand extends ViewCommand<ProfileGeneralView> {

        public final boolean isTemporarySubscriptionBlocked;

        public final boolean isSubscriptionRequestBlocked;

        SetSubscriptionsBlockedCommand(boolean isTemporarySubscriptionBlocked, boolean isSubscriptionRequestBlocked) {
            super("setSubscriprionsBlocked", AddToEndSingleStrategy.class);
            this.isTemporarySubscriptionBlocked = isTemporarySubscriptionBlocked;
            this.isSubscriptionRequestBlocked = isSubscriptionRequestBlocked;
        }

        public void apply(ProfileGeneralView profileGeneralView) {
            profileGeneralView.setSubscriprionsBlocked(this.isTemporarySubscriptionBlocked, this.isSubscriptionRequestBlocked);
        }
    }

    /**
     * The message commands all use AddToEndSingleStrategy, so for each kind only the latest
     * message is queued and repeated to a view that attaches later.
     */
    public class ShowClearCacheSuccessCommand extends ViewCommand<ProfileGeneralView> {

        public final Message message;

        ShowClearCacheSuccessCommand(Message message) {
            super("showClearCacheSuccess", AddToEndSingleStrategy.class);
            this.message = message;
        }

        public void apply(ProfileGeneralView profileGeneralView) {
            profileGeneralView.showClearCacheSuccess(this.message);
        }
    }

    /**
     * Info messages follow the same rule: a second showInfoMessage before reattach leaves only the
     * second one to replay.
     */
    public class ShowInfoMessageCommand extends ViewCommand<ProfileGeneralView> {

        public final Message message;

        ShowInfoMessageCommand(Message message) {
            super("showInfoMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        public void apply(ProfileGeneralView profileGeneralView) {
            profileGeneralView.showInfoMessage(this.message);
        }
    }

    /**
     * Success messages likewise keep just the latest queued copy.
     */
    public class ShowSuccessMessageCommand extends ViewCommand<ProfileGeneralView> {

        public final Message message;

        ShowSuccessMessageCommand(Message message) {
            super("showSuccessMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        public void apply(ProfileGeneralView profileGeneralView) {
            profileGeneralView.showSuccessMessage(this.message);
        }
    }

    /**
     * Errors follow the same single-copy replay rule as info and success messages.
     */
    public class ShowErrorMessageCommand extends ViewCommand<ProfileGeneralView> {

        public final Message message;

        ShowErrorMessageCommand(Message message) {
            super("showErrorMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        public void apply(ProfileGeneralView profileGeneralView) {
            profileGeneralView.showErrorMessage(this.message);
        }
    }

    /**
     * Takes no arguments; the queued copy only records that the deletion screen was requested.
     */
    public class OpenAccountDeletionCommand extends ViewCommand<ProfileGeneralView> {

        OpenAccountDeletionCommand() {
            super("openAccountDeletionScreen", AddToEndSingleStrategy.class);
        }

        public void apply(ProfileGeneralView profileGeneralView) {
            profileGeneralView.openAccountDeletionScreen();
        }
    }

    /**
     * Has no arguments, like OpenAccountDeletionCommand, and is replayed under the same strategy.
     */
    public class OpenNotificationsSettingCommand extends ViewCommand<ProfileGeneralView> {

        OpenNotificationsSettingCommand() {
            super("openNotificationsSetting", AddToEndSingleStrategy.class);
        }

        public void apply(ProfileGeneralView profileGeneralView) {
            profileGeneralView.openNotificationsSetting();
        }
    }

    /**
     * One-shot: delivered once, then removed by afterApply or by the replay on the next attach.
     */
    public class ShowLoadingCommand extends ViewCommand<ProfileGeneralView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ProfileGeneralView profileGeneralView) {
            profileGeneralView.showLoading();
        }
    }

    /**
     * Also one-shot, so a view that attaches after both loading commands have run receives
     * neither.
     */
    public class HideLoadingCommand extends ViewCommand<ProfileGeneralView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ProfileGeneralView profileGeneralView) {
            profileGeneralView.hideLoading();
        }
    }
}
