/*
 * Forwards the app-version-update screen's loading calls to every attached view. Both commands use
 * SkipStrategy, so nothing is queued. A call made while no view is attached is dropped, and
 * attaching a view replays nothing.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

public class AppVersionNeedUpdateView$$State extends MvpViewState<AppVersionNeedUpdateView> implements AppVersionNeedUpdateView {

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        // beforeApply still runs so that the strategy decides, and SkipStrategy leaves the replay
        // queue unchanged.
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            // With nothing queued, returning here means the hideLoading call is simply lost.
            return;
        }

        for (AppVersionNeedUpdateView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (AppVersionNeedUpdateView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<AppVersionNeedUpdateView> {
        HideLoadingCommand() {
            // The tag is stored with the command, but SkipStrategy never places it in the queue,
            // so it never matches or replaces anything.
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(AppVersionNeedUpdateView view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<AppVersionNeedUpdateView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(AppVersionNeedUpdateView view) {
            view.showLoading();
        }
    }
}
