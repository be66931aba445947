/*
 * Mirrors MainKingClubUnauthorizedView calls through Moxy view commands, forwarding each call to
 * all attached views. setIsAuthorized is stored at its latest value, so a view that attaches later
 * is told the authorization state. showLoading and hideLoading use a skip strategy and are never
 * stored.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class MainKingClubUnauthorizedView$$State extends MvpViewState<MainKingClubUnauthorizedView> implements MainKingClubUnauthorizedView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // With SkipStrategy, both beforeApply and afterApply leave the queue untouched, so a
        // hideLoading made with no view attached is lost rather than replayed.
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (MainKingClubUnauthorizedView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void setIsAuthorized(boolean isAuthorized) {
        SetIsAuthorizedCommand setIsAuthorizedCommand = new SetIsAuthorizedCommand(isAuthorized);
        // The queue keeps only the newest of these commands. For example, setIsAuthorized(false)
        // then setIsAuthorized(true) while detached leaves one command, and the next view receives
        // true once.
        this.viewCommands.beforeApply(setIsAuthorizedCommand);

        if (hasNotView()) return;

        for (MainKingClubUnauthorizedView view : this.views) {
            view.setIsAuthorized(isAuthorized);
        }

        this.viewCommands.afterApply(setIsAuthorizedCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (MainKingClubUnauthorizedView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Delivered only to views attached at call time; nothing is kept for later attaches.
     */
    public class HideLoadingCommand extends ViewCommand<MainKingClubUnauthorizedView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(MainKingClubUnauthorizedView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<MainKingClubUnauthorizedView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(MainKingClubUnauthorizedView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * The stored flag is the value replayed to each newly attached view until a later
     * setIsAuthorized replaces this command.
     */
    public class SetIsAuthorizedCommand extends ViewCommand<MainKingClubUnauthorizedView> {
        public final boolean isAuthorized;

        SetIsAuthorizedCommand(boolean isAuthorized) {
            super("setIsAuthorized", AddToEndSingleStrategy.class);
            this.isAuthorized = isAuthorized;
        }

        @Override
        public void apply(MainKingClubUnauthorizedView mvpView) {
            mvpView.setIsAuthorized(isAuthorized);
        }
    }

}
