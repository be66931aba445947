/*
 * Forwards showLoading and hideLoading to the attached views through viewCommands. Both commands
 * use SkipStrategy, so neither is kept. A call made while no view is attached is lost, and a view
 * that attaches later receives no loading state from here.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

public class UpsalesActivityView$$State extends MvpViewState<UpsalesActivityView> implements UpsalesActivityView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The queue sees the command first, but SkipStrategy stores nothing, so the early return
        // below simply drops the call.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (UpsalesActivityView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (UpsalesActivityView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<UpsalesActivityView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(UpsalesActivityView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<UpsalesActivityView> {
        ShowLoadingCommand() {
            // The tag "showLoading" names the command for strategy matching; with SkipStrategy no
            // earlier command is removed and none is kept.
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(UpsalesActivityView mvpView) {
            mvpView.showLoading();
        }
    }
}
