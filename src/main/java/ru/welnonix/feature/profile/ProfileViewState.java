package ru.welnonix.feature.profile;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Queues only loading commands; each runs once on a view and is not replayed after that.
 */
public class ProfileViewState extends MvpViewState<ProfileView> implements ProfileView {
    @Override
    public void showLoading() {
        ProfileShowLoadingCommand showLoadingCommand = new ProfileShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        // With no view attached, afterApply is skipped, so the command waits in the queue for the
        // next attach.
        if (hasNotView()) {
            return;
        }

        for (final ProfileView view : views) {
            view.showLoading();
        }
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
}
