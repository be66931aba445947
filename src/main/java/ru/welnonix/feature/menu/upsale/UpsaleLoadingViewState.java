/*
 * Buffers showLoading and hideLoading for UpsaleLoadingView through Moxy. Each call queues a
 * one-shot command, sends it to every attached view, and then lets afterApply drop it. With no
 * view attached, the command waits and runs once on the next attach.
 */
package ru.welnonix.feature.menu.upsale;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class UpsaleLoadingViewState extends MvpViewState<UpsaleLoadingView> implements UpsaleLoadingView {
    @Override
    public void hideLoading() {
        UpsaleLoadingViewState.HideLoadingCommand command = new UpsaleLoadingViewState.HideLoadingCommand();
        // The command is queued before the attached-view check, so hiding while detached still
        // reaches the next view. afterApply removes it once it has been delivered.
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                UpsaleLoadingView view = (UpsaleLoadingView)iterator.next();
                view.hideLoading();
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoading() {
        UpsaleLoadingViewState.ShowLoadingCommand command = new UpsaleLoadingViewState.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                UpsaleLoadingView view = (UpsaleLoadingView)iterator.next();
                view.showLoading();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * A view that attaches after showLoading and hideLoading were both called while detached
     * receives both, in that order.
     */
    public class ShowLoadingCommand extends ViewCommand<UpsaleLoadingView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void dispatchShowLoading(UpsaleLoadingView view) {
            view.showLoading();
        }

        @Override
        public void apply(UpsaleLoadingView mvpView) {
            dispatchShowLoading(mvpView);
        }
    }

    public class HideLoadingCommand extends ViewCommand<UpsaleLoadingView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void dispatchHideLoading(UpsaleLoadingView view) {
            view.hideLoading();
        }

        @Override
        public void apply(UpsaleLoadingView mvpView) {
            dispatchHideLoading(mvpView);
        }
    }
}
