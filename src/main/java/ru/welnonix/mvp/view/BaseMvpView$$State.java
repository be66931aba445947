/*
 * Forwards showLoading and hideLoading to every attached ChallengeCompleteView. Both commands use
 * SkipStrategy, so nothing is kept for replay. A call made while no view is attached is dropped,
 * and attaching a view restores no loading state.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

public class BaseMvpView$$State extends MvpViewState<ChallengeCompleteView> implements ChallengeCompleteView {

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        // beforeApply runs even with no view attached, and SkipStrategy leaves the queue as it
        // was.
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ChallengeCompleteView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);

        // Returning here drops the showLoading call for good, because nothing was queued.
        if (this.hasNotView()) {
            return;
        }

        for (ChallengeCompleteView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<ChallengeCompleteView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ChallengeCompleteView view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ChallengeCompleteView> {
        ShowLoadingCommand() {
            // The showLoading tag is never stored in the queue under SkipStrategy, so it cannot
            // replace any other command.
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ChallengeCompleteView view) {
            view.showLoading();
        }
    }
}
