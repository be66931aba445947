/*
 * Moxy view state for ProfileView. showLoading, hideLoading and showError each build a command,
 * queue it with viewCommands, then forward the call to every attached view. With no view attached,
 * the command stays queued until a view attaches.
 */
package ru.welnonix.feature.profile;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Queues the loading and error commands; each runs once on a view and is not replayed after that.
 */
public class ProfileViewState extends MvpViewState<ProfileView> implements ProfileView {
    @Override
    public void showLoading() {
        ProfileShowLoadingCommand showLoadingCommand = new ProfileShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        // Detached: the command queued above waits, so a later view still gets this loading call
        // once.
        if (hasNotView()) {
            return;
        }

        for (final ProfileView view : views) {
            view.showLoading();
        }
        // Removal of the delivered command happens here, not in beforeApply.
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        ProfileHideLoadingCommand hideLoadingCommand = new ProfileHideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) {
            return;
        }

        for (final ProfileView view : views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        // Message and callback are kept by reference; if delivery waits for a later view, that
        // view receives the same callback object the caller passed.
        ProfileShowErrorCommand showErrorCommand = new ProfileShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(showErrorCommand);
        // Example: showLoading then showError while detached leaves both queued; the next view
        // gets loading, then the error, each once.
        if (hasNotView()) {
            return;
        }

        for (final ProfileView view : views) {
            view.showError(message, callback);
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Each command names its method for Moxy and carries no state, except showError's message and
     * callback.
     */
    public class ProfileShowLoadingCommand extends ViewCommand<ProfileView> {
        ProfileShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView profileView) {
            profileView.showLoading();
        }
    }

    public class ProfileHideLoadingCommand extends ViewCommand<ProfileView> {
        ProfileHideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView profileView) {
            profileView.hideLoading();
        }
    }

    public class ProfileShowErrorCommand extends ViewCommand<ProfileView> {
        public final String message;
        public final Function0<Unit> callback;

        ProfileShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(ProfileView profileView) {
            profileView.showError(message, callback);
        }
    }
}
