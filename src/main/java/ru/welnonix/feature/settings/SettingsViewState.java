/*
 * Implements SettingsView for the presenter side: each call becomes a command, goes through the
 * view command queue and reaches every attached view, or waits in the queue when none is attached.
 * The profile header, avatar, order count, promo, favourites, debug button and sign-in dependent
 * items are AddToEndSingle state, so a reattached view gets only the last value of each. Sharing,
 * navigation to the profile or sign-in, and the loading calls are one-off commands, delivered once
 * and then removed from the queue.
 */
package ru.welnonix.feature.settings;

import avatar.AvatarData;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.welnonix.domain.model.loyalty.UserPrivatePromo;

/**
 * View state of {@link SettingsView}: state commands are kept for the next attached view, the
 * one-off ones are delivered once.
 */
public class SettingsViewState extends MvpViewState<SettingsView> implements SettingsView {

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        // beforeApply queues the command under its strategy before delivery, so a call made while
        // the tab has no view still takes effect once a view attaches.
        this.viewCommands.beforeApply(command);
        // With no view attached the method ends here; the command waits in the queue, and
        // afterApply is left for the replay.
        if (this.hasNotView()) {
            return;
        }
        // Every attached view gets the call, not only the first one.
        for (SettingsView view : this.views) {
            view.showLoading();
        }
        // afterApply lets the strategy drop this one-off command now that the views have it, so a
        // later view will not see this loading call again.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAuthDependentViews(boolean isAuthorized) {
        // AddToEndSingle keeps one command per method: showAuthDependentViews(false) and then
        // showAuthDependentViews(true) while detached leave only the true call to replay.
        ShowAuthDependentViewsCommand command = new ShowAuthDependentViewsCommand(isAuthorized);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.showAuthDependentViews(isAuthorized);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showDebugScreenBtn() {
        // The command carries no value, and AddToEndSingle keeps at most one of it, so the button
        // is shown again on a reattach no matter how often it was called.
        ShowDebugScreenBtnCommand command = new ShowDebugScreenBtnCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.showDebugScreenBtn();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void updateMenuProfileData(String userName, AvatarData avatarData, boolean isAuthorized) {
        UpdateMenuProfileDataCommand command = new UpdateMenuProfileDataCommand(userName, avatarData, isAuthorized);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.updateMenuProfileData(userName, avatarData, isAuthorized);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void updateAvatar(AvatarData avatarData) {
        // Updates only the avatar; the last updateMenuProfileData command stays queued alongside
        // it.
        UpdateAvatarCommand command = new UpdateAvatarCommand(avatarData);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.updateAvatar(avatarData);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setActiveOrdersCount(int count) {
        // Only the latest count is kept: 3 and then 5 sent while detached replay as 5 alone.
        SetActiveOrdersCountCommand command = new SetActiveOrdersCountCommand(count);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.setActiveOrdersCount(count);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void updatePrivatePromo(UserPrivatePromo promo, boolean isAuthorized) {
        // A null promo is stored and replayed as given, together with the sign-in flag of the same
        // call.
        UpdatePrivatePromoCommand command = new UpdatePrivatePromoCommand(promo, isAuthorized);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.updatePrivatePromo(promo, isAuthorized);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showFavoriteDishesItem(boolean isVisible) {
        // The latest true or false is what a newly attached view shows for the favourites item.
        ShowFavoriteDishesItemCommand command = new ShowFavoriteDishesItemCommand(isVisible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.showFavoriteDishesItem(isVisible);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void sharePromoCodeWithFriend(String text) {
        // A one-off share: it runs once, either now or on the next attach, and is not repeated
        // when the view is recreated afterwards.
        SharePromoCodeWithFriendCommand command = new SharePromoCodeWithFriendCommand(text);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.sharePromoCodeWithFriend(text);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAuthForProfile() {
        ShowAuthForProfileCommand command = new ShowAuthForProfileCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.showAuthForProfile();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showProfile() {
        ShowProfileCommand command = new ShowProfileCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.showProfile();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void startAuthorization() {
        // Each call made while detached is queued on its own and runs once on the next attach.
        StartAuthorizationCommand command = new StartAuthorizationCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.startAuthorization();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The command tag is the method name; AddToEndSingleStrategy uses it to find and remove the
     * older command of the same method.
     */
    public class ShowAuthDependentViewsCommand extends ViewCommand<SettingsView> {
        public final boolean isAuthorized;

        ShowAuthDependentViewsCommand(boolean isAuthorized) {
            super("showAuthDependentViews", AddToEndSingleStrategy.class);
            this.isAuthorized = isAuthorized;
        }

        @Override
        public void apply(SettingsView view) {
            view.showAuthDependentViews(isAuthorized);
        }
    }

    public class ShowDebugScreenBtnCommand extends ViewCommand<SettingsView> {
        ShowDebugScreenBtnCommand() {
            super("showDebugScreenBtn", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SettingsView view) {
            view.showDebugScreenBtn();
        }
    }

    /**
     * A replay passes the stored userName, which may be null, together with the avatar and flag
     * from the same call.
     */
    public class UpdateMenuProfileDataCommand extends ViewCommand<SettingsView> {
        public final String userName;
        public final AvatarData avatarData;
        public final boolean isAuthorized;

        UpdateMenuProfileDataCommand(String userName, AvatarData avatarData, boolean isAuthorized) {
            super("updateMenuProfileData", AddToEndSingleStrategy.class);
            this.userName = userName;
            this.avatarData = avatarData;
            this.isAuthorized = isAuthorized;
        }

        @Override
        public void apply(SettingsView view) {
            view.updateMenuProfileData(userName, avatarData, isAuthorized);
        }
    }

    /**
     * updateAvatar has its own tag, so it does not replace the header command: a replay applies
     * the last updateMenuProfileData and the last updateAvatar in the order in which each was last
     * called.
     */
    public class UpdateAvatarCommand extends ViewCommand<SettingsView> {
        public final AvatarData avatarData;

        UpdateAvatarCommand(AvatarData avatarData) {
            super("updateAvatar", AddToEndSingleStrategy.class);
            this.avatarData = avatarData;
        }

        @Override
        public void apply(SettingsView view) {
            view.updateAvatar(avatarData);
        }
    }

    public class SetActiveOrdersCountCommand extends ViewCommand<SettingsView> {
        public final int count;

        SetActiveOrdersCountCommand(int count) {
            super("setActiveOrdersCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(SettingsView view) {
            view.setActiveOrdersCount(count);
        }
    }

    public class UpdatePrivatePromoCommand extends ViewCommand<SettingsView> {
        public final UserPrivatePromo promo;
        public final boolean isAuthorized;

        UpdatePrivatePromoCommand(UserPrivatePromo promo, boolean isAuthorized) {
            super("updatePrivatePromo", AddToEndSingleStrategy.class);
            this.promo = promo;
            this.isAuthorized = isAuthorized;
        }

        @Override
        public void apply(SettingsView view) {
            view.updatePrivatePromo(promo, isAuthorized);
        }
    }

    public class ShowFavoriteDishesItemCommand extends ViewCommand<SettingsView> {
        public final boolean isVisible;

        ShowFavoriteDishesItemCommand(boolean isVisible) {
            super("showFavoriteDishesItem", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SettingsView view) {
            view.showFavoriteDishesItem(isVisible);
        }
    }

    /**
     * text may be null; it is held as given until the view applies the command.
     */
    public class SharePromoCodeWithFriendCommand extends ViewCommand<SettingsView> {
        public final String text;

        SharePromoCodeWithFriendCommand(String text) {
            super("sharePromoCodeWithFriend", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(SettingsView view) {
            view.sharePromoCodeWithFriend(text);
        }
    }

    /**
     * The three navigation commands share OneExecutionStateStrategy: each call opens its screen
     * once and is then removed, so recreating the tab does not reopen the profile or sign-in.
     */
    public class ShowAuthForProfileCommand extends ViewCommand<SettingsView> {
        ShowAuthForProfileCommand() {
            super("showAuthForProfile", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView view) {
            view.showAuthForProfile();
        }
    }

    public class ShowProfileCommand extends ViewCommand<SettingsView> {
        ShowProfileCommand() {
            super("showProfile", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView view) {
            view.showProfile();
        }
    }

    public class StartAuthorizationCommand extends ViewCommand<SettingsView> {
        StartAuthorizationCommand() {
            super("startAuthorization", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView view) {
            view.startAuthorization();
        }
    }

    /**
     * The loading commands here are one-off: a view that attaches later gets a queued showLoading
     * or hideLoading once, and never again after it has been applied.
     */
    public class ShowLoadingCommand extends ViewCommand<SettingsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<SettingsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView view) {
            view.hideLoading();
        }
    }
}
