/*
 * Relays bottom-menu calls from a presenter to attached BottomMenuView instances through the
 * viewCommands queue. Each method builds a command and lets its strategy update the queue. It then
 * calls the same method on every view in views unless none is attached. Four of the six commands
 * use AddToEndSingleStrategy, so the newest of each is replayed to a view that attaches later.
 * showLoading and hideLoading use SkipStrategy and reach only views attached at call time.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_impl.UserAd;

public class BottomMenuView$$State extends MvpViewState<BottomMenuView> implements BottomMenuView {
    @Override
    public void hideLoading() {
        ru.welnonix.mvp.view.BottomMenuView$$State.HideLoadingCommand hideLoadingCommand = new ru.welnonix.mvp.view.BottomMenuView$$State.HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);
        // Returning here skips the views, but the queue update done by beforeApply has already
        // happened.
        if (hasNotView()) return;

        for (BottomMenuView view : views) view.hideLoading();
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void openMenuFromBottomBar() {
        ru.welnonix.mvp.view.BottomMenuView$$State.OpenMenuFromBottomBarCommand openMenuFromBottomBarCommand = new ru.welnonix.mvp.view.BottomMenuView$$State.OpenMenuFromBottomBarCommand();
        // The command has no arguments yet is still queued. Any number of calls leaves one entry,
        // and a view that attaches later opens the menu once during replay.
        viewCommands.beforeApply(openMenuFromBottomBarCommand);
        if (hasNotView()) return;

        for (BottomMenuView view : views) view.openMenuFromBottomBar();
        viewCommands.afterApply(openMenuFromBottomBarCommand);
    }

    @Override
    public void showAdBanner(UserAd userAd) {
        ru.welnonix.mvp.view.BottomMenuView$$State.ShowAdBannerCommand showAdBannerCommand = new ru.welnonix.mvp.view.BottomMenuView$$State.ShowAdBannerCommand(userAd);
        // A newer ShowAdBannerCommand replaces the previous one, so only the most recent userAd is
        // replayed; a null userAd is stored and passed on unchanged.
        viewCommands.beforeApply(showAdBannerCommand);
        if (hasNotView()) return;

        for (BottomMenuView view : views) view.showAdBanner(userAd);
        viewCommands.afterApply(showAdBannerCommand);
    }

    @Override
    public void showLoading() {
        ru.welnonix.mvp.view.BottomMenuView$$State.ShowLoadingCommand showLoadingCommand = new ru.welnonix.mvp.view.BottomMenuView$$State.ShowLoadingCommand();
        // SkipStrategy, so views attached after this call never get it.
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) return;

        for (BottomMenuView view : views) view.showLoading();
        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showLoyaltyBanner() {
        ru.welnonix.mvp.view.BottomMenuView$$State.ShowLoyaltyBannerCommand showLoyaltyBannerCommand = new ru.welnonix.mvp.view.BottomMenuView$$State.ShowLoyaltyBannerCommand();
        // Stays in the queue after it is shown, so a view recreated later shows the loyalty banner
        // again.
        viewCommands.beforeApply(showLoyaltyBannerCommand);
        if (hasNotView()) return;

        for (BottomMenuView view : views) view.showLoyaltyBanner();
        viewCommands.afterApply(showLoyaltyBannerCommand);
    }

    @Override
    public void showPickOrderTypeDialogFromBottomMenu() {
        ru.welnonix.mvp.view.BottomMenuView$$State.ShowPickOrderTypeDialogFromBottomMenuCommand showPickOrderTypeDialogFromBottomMenuCommand = new ru.welnonix.mvp.view.BottomMenuView$$State.ShowPickOrderTypeDialogFromBottomMenuCommand();
        // Likewise queued, so the dialog call is repeated to a view that attaches later. For
        // example, after openMenuFromBottomBar and then this call, replay opens the menu and then
        // calls this method.
        viewCommands.beforeApply(showPickOrderTypeDialogFromBottomMenuCommand);
        if (hasNotView()) return;

        for (BottomMenuView view : views) view.showPickOrderTypeDialogFromBottomMenu();
        viewCommands.afterApply(showPickOrderTypeDialogFromBottomMenuCommand);
    }

    public class ShowLoyaltyBannerCommand extends ViewCommand<BottomMenuView> {
        ShowLoyaltyBannerCommand() {
            super("showLoyaltyBanner", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BottomMenuView mvpView) {
            mvpView.showLoyaltyBanner();
        }
    }

    public class ShowPickOrderTypeDialogFromBottomMenuCommand extends ViewCommand<BottomMenuView> {
        ShowPickOrderTypeDialogFromBottomMenuCommand() {
            super("showPickOrderTypeDialogFromBottomMenu", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BottomMenuView mvpView) {
            mvpView.showPickOrderTypeDialogFromBottomMenu();
        }
    }

    public class OpenMenuFromBottomBarCommand extends ViewCommand<BottomMenuView> {
        OpenMenuFromBottomBarCommand() {
            super("openMenuFromBottomBar", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BottomMenuView mvpView) {
            mvpView.openMenuFromBottomBar();
        }
    }

    /**
     * With SkipStrategy this command is never stored, so its apply is not called by replay.
     */
    public class ShowLoadingCommand extends ViewCommand<BottomMenuView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(BottomMenuView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowAdBannerCommand extends ViewCommand<BottomMenuView> {
        /**
         * Held by reference; the banner passed on replay is this same object.
         */
        public final UserAd userAd;

        ShowAdBannerCommand(UserAd userAd) {
            super("showAdBanner", AddToEndSingleStrategy.class);
            this.userAd = userAd;
        }

        @Override
        public void apply(BottomMenuView mvpView) {
            mvpView.showAdBanner(userAd);
        }
    }

    /**
     * Also SkipStrategy, so a view attached after both showLoading and hideLoading gets neither.
     */
    public class HideLoadingCommand extends ViewCommand<BottomMenuView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(BottomMenuView mvpView) {
            mvpView.hideLoading();
        }
    }
}
