/*
 * Moxy view state for the unauthorized loyalty screen that turns showLoading and hideLoading into
 * commands and forwards them to every attached view. Both commands use OneExecutionStateStrategy,
 * so each one runs once and is not replayed to views that attach later. A call made while no view
 * is attached stays queued until one attaches.
 */
package ru.welnonix.feature.loyalty.main.unauthorized;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LoyaltyUnauthorizedViewState extends MvpViewState<LoyaltyUnauthorizedView> implements LoyaltyUnauthorizedView {

    public class HideLoadingCommand extends ViewCommand<LoyaltyUnauthorizedView> {
        HideLoadingCommand() {
            // With this strategy the command is dropped from the queue once it has been applied.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void call(LoyaltyUnauthorizedView loyaltyUnauthorizedView) {
            loyaltyUnauthorizedView.hideLoading();
        }

        @Override
        public void apply(LoyaltyUnauthorizedView loyaltyUnauthorizedView) {
            call(loyaltyUnauthorizedView);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<LoyaltyUnauthorizedView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void call(LoyaltyUnauthorizedView loyaltyUnauthorizedView) {
            loyaltyUnauthorizedView.showLoading();
        }

        @Override
        public void apply(LoyaltyUnauthorizedView loyaltyUnauthorizedView) {
            call(loyaltyUnauthorizedView);
        }
    }

    @Override // ru.welnonix.feature.base.LoadingView
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queued first. When views are present, the afterApply call below removes it again after
        // they have run it.
        this.viewCommands.beforeApply(hideLoadingCommand);
        // With no view attached the command stays in the queue and runs once when a view attaches.
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((LoyaltyUnauthorizedView) it.next()).hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override // ru.welnonix.feature.base.LoadingView
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Same sequence as hideLoading: queue, return early without views, run on each view, then
        // clear from the queue.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((LoyaltyUnauthorizedView) it.next()).showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }
}
