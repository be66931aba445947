/*
 * Moxy view state for LoadingView. Each call wraps itself in a command, records it in the command
 * queue, forwards it to every attached view, and then lets the queue apply the command's strategy.
 * Both commands use the one-execution strategy, so each is delivered once and is not replayed to
 * views that attach later.
 */
package ru.welnonix.feature.base;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LoadingViewState extends MvpViewState implements LoadingView {
    public LoadingViewState() {
        super();
    }

    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        // With no view attached, it returns before afterApply, so the command stays queued and is
        // delivered to the next view that attaches.
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                LoadingView view = (LoadingView) iterator.next();
                view.hideLoading();
            }

            this.viewCommands.afterApply(hideLoadingCommand);
        }
    }

    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                LoadingView view = (LoadingView) iterator.next();
                view.showLoading();
            }

            this.viewCommands.afterApply(showLoadingCommand);
        }
    }

    public class HideLoadingCommand extends ViewCommand<LoadingView> {
        HideLoadingCommand() {
            // The tag names the view method; with one-execution, the queue drops the command once
            // it has been applied.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void dispatch(LoadingView view) {
            view.hideLoading();
        }

        @Override
        public void apply(LoadingView view) {
            dispatch(view);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<LoadingView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void dispatch(LoadingView view) {
            view.showLoading();
        }

        @Override
        public void apply(LoadingView view) {
            dispatch(view);
        }
    }
}
