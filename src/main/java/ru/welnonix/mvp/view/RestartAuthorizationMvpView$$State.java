/*
 * Sends the restart-authorization screen's calls to its attached views and stores the replayable
 * ones in viewCommands. Each method updates the queue through beforeApply, forwards the call to
 * every view in views, and calls afterApply only when a view is attached. Closing the screen, the
 * toast and starting a new authorization keep only their latest call each. showLoading and
 * hideLoading use SkipStrategy and are never queued.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class RestartAuthorizationMvpView$$State extends MvpViewState<RestartAuthorizationMvpView> implements RestartAuthorizationMvpView {
    @Override
    public void closeRestartAuthorizationScreen() {
        RestartAuthorizationMvpView$$State.CloseRestartAuthorizationScreenCommand closeRestartAuthorizationScreenCommand = new RestartAuthorizationMvpView$$State.CloseRestartAuthorizationScreenCommand();
        // The queue is updated before the view check, so a call made while detached survives until
        // a view attaches.
        this.viewCommands.beforeApply(closeRestartAuthorizationScreenCommand);
        // Returning early skips afterApply. For the strategies used here, the queue is already
        // settled by beforeApply.
        if (this.hasNotView())
            return;

        for (RestartAuthorizationMvpView view : this.views) {
            view.closeRestartAuthorizationScreen();
        }

        this.viewCommands.afterApply(closeRestartAuthorizationScreenCommand);
    }

    @Override
    public void hideLoading() {
        RestartAuthorizationMvpView$$State.HideLoadingCommand hideLoadingCommand = new RestartAuthorizationMvpView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView())
            return;

        for (RestartAuthorizationMvpView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoading() {
        RestartAuthorizationMvpView$$State.ShowLoadingCommand showLoadingCommand = new RestartAuthorizationMvpView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView())
            return;

        for (RestartAuthorizationMvpView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showToast(String message) {
        // The toast message is captured in the command, so a replay shows the same text that was
        // passed in.
        RestartAuthorizationMvpView$$State.ShowToastCommand showToastCommand = new RestartAuthorizationMvpView$$State.ShowToastCommand(message);
        this.viewCommands.beforeApply(showToastCommand);
        if (this.hasNotView())
            return;

        for (RestartAuthorizationMvpView view : this.views) {
            view.showToast(message);
        }

        this.viewCommands.afterApply(showToastCommand);
    }

    @Override
    public void startNewAuthorization() {
        RestartAuthorizationMvpView$$State.StartNewAuthorizationCommand startNewAuthorizationCommand = new RestartAuthorizationMvpView$$State.StartNewAuthorizationCommand();
        this.viewCommands.beforeApply(startNewAuthorizationCommand);
        if (this.hasNotView())
            return;

        for (RestartAuthorizationMvpView view : this.views) {
            view.startNewAuthorization();
        }

        this.viewCommands.afterApply(startNewAuthorizationCommand);
    }

    /**
     * With AddToEndSingleStrategy, repeated calls leave one queued command, so a reattached view
     * starts a new authorization once, not once per call.
     */
    public class StartNewAuthorizationCommand extends ViewCommand<RestartAuthorizationMvpView> {
        StartNewAuthorizationCommand() {
            super("startNewAuthorization", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RestartAuthorizationMvpView view) {
            view.startNewAuthorization();
        }
    }

    /**
     * Only the latest toast is kept. showToast("a") followed by showToast("b") replays just "b" to
     * a view that attaches later.
     */
    public class ShowToastCommand extends ViewCommand<RestartAuthorizationMvpView> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RestartAuthorizationMvpView view) {
            view.showToast(this.message);
        }
    }

    /**
     * SkipStrategy means a view attaching later never gets a stale loading indicator. hideLoading
     * is handled the same way.
     */
    public class ShowLoadingCommand extends ViewCommand<RestartAuthorizationMvpView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(RestartAuthorizationMvpView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<RestartAuthorizationMvpView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(RestartAuthorizationMvpView view) {
            view.hideLoading();
        }
    }

    /**
     * Kept in the queue like the other single commands, so a view that attaches after the close
     * request also receives it.
     */
    public class CloseRestartAuthorizationScreenCommand extends ViewCommand<RestartAuthorizationMvpView> {
        CloseRestartAuthorizationScreenCommand() {
            super("closeRestartAuthorizationScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RestartAuthorizationMvpView view) {
            view.closeRestartAuthorizationScreen();
        }
    }
}
